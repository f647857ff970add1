#!/usr/bin/env bash
# Builds the app and runs its tests (JUnit 4 + Robolectric), with the device's network of build/device-net.sh.
set -euo pipefail
cd "$(dirname "$0")/.."
net=$(bash build/device-net.sh target/device)
mvn -B test -Ddevice.net="$net" "$@"
