#!/usr/bin/env bash
# Starts the stand-in backend and the app under Robolectric, its host, and reads commands on standard
# input (see README). Builds first. Its arguments are JVM options (such as -Dbackend.updates=DIR).
set -euo pipefail
cd "$(dirname "$0")/.."
net=$(bash build/device-net.sh target/device)
# Maven gets no standard input: it would eat the commands meant for the app.
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2 </dev/null
exec java $net -XX:+UnlockDiagnosticVMOptions -XX:+ShowHiddenFrames "$@" -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.logging=stderr \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" org.junit.runner.JUnitCore com.brivimex.atelier.Console
