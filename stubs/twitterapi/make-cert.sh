#!/bin/sh
# Makes what the Twitter API stand-in and its clients need, in target/standin/ of the project (or in the
# folder given as $1):
#   server.p12      key pair + self-signed certificate for the Twitter host names (the stand-in's key store)
#   server.crt      that certificate (PEM), e.g. for curl --cacert
#   truststore.p12  a trust store holding that certificate (-Djavax.net.ssl.trustStore=)
#   hosts           the host names mapped to 127.0.0.1 (-Djdk.net.hosts.file=, or for /etc/hosts)
# Store password of both .p12 files: "standin" (or $STANDIN_STOREPASS).
set -e
OUT=${1:-"$(cd "$(dirname "$0")/../.." && pwd)/target/standin"}
PASS=${STANDIN_STOREPASS:-standin}
NAMES="api.twitter.com upload.twitter.com twitter.com mobile.twitter.com t.co pbs.twimg.com video.twimg.com localhost"
SAN=""
for n in $NAMES; do SAN="${SAN}dns:$n,"; done
SAN="${SAN}ip:127.0.0.1"

mkdir -p "$OUT"
rm -f "$OUT/server.p12" "$OUT/server.crt" "$OUT/truststore.p12"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.twitter.com, O=Twitter API stand-in" -ext "SAN=$SAN" \
  -keystore "$OUT/server.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -alias standin -keystore "$OUT/server.p12" -storepass "$PASS" -file "$OUT/server.crt"
keytool -importcert -noprompt -alias standin -file "$OUT/server.crt" \
  -keystore "$OUT/truststore.p12" -storetype PKCS12 -storepass "$PASS"
echo "127.0.0.1 $NAMES" > "$OUT/hosts"
echo "made $OUT/server.p12 server.crt truststore.p12 hosts"
