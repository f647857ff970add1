#!/usr/bin/env bash
# Builds the app and runs its tests (JUnit 4 + Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B test "$@"
