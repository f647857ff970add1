#!/usr/bin/env bash
# The device's network for the tests and the start, by host settings only: a hosts file that maps the hosts
# the app names to 127.0.0.1, the stand-in backend's own certificate (made here with keytool) and a trust
# store holding it. Prints the JVM options that point the app at them.
# Usage: device-net.sh <folder>
set -euo pipefail
dir=$(mkdir -p "$1" && cd "$1" && pwd)
hosts="google.com workshop.test carhaus08830.workshop.test test.planmanager.example updates.example localhost"
if [ ! -f "$dir/backend.p12" ]; then
    san=$(printf 'dns:%s,' $hosts)ip:127.0.0.1
    keytool -genkeypair -keystore "$dir/backend.p12" -storetype PKCS12 -storepass changeit -alias backend \
        -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=workshop.test" -ext "SAN=$san" >/dev/null 2>&1
    keytool -exportcert -keystore "$dir/backend.p12" -storepass changeit -alias backend -file "$dir/backend.cer" >/dev/null 2>&1
    rm -f "$dir/trust.p12"
    keytool -importcert -noprompt -keystore "$dir/trust.p12" -storetype PKCS12 -storepass changeit -alias backend \
        -file "$dir/backend.cer" >/dev/null 2>&1
fi
echo "127.0.0.1 $hosts" > "$dir/hosts"
echo "-Djdk.net.hosts.file=$dir/hosts -Djavax.net.ssl.trustStore=$dir/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12 -Dbackend.keystore=$dir/backend.p12"
