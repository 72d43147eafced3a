// Stand-in for the B4A runtime's EditTextWrapper: the B4A EditText type (a text field).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
    @Override
    protected EditText createView(Context context) {
        return new EditText(context);
    }

    public String getText() {
        return getObject().getText().toString();
    }
}
