// Stand-in for the runtime's B4AClass: the base of the app's class modules (twitter, class_tweet_post, ...).
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    /** Base of every class module; ba is created by the class's innerInitialize. */
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        @Override
        public BA getBA() {
            return ba;
        }

        @Override
        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
