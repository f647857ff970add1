#!/usr/bin/env bash
# Starts the stand-in backend and the app under Robolectric, its host, and reads commands on standard
# input (see README). Builds first.
set -euo pipefail
cd "$(dirname "$0")/.."
net=$(bash build/device-net.sh target/device)
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
exec java $net -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" org.junit.runner.JUnitCore com.brivimex.atelier.Console
