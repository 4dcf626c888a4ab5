#!/bin/bash
# Builds the app and runs its tests: installs Debian's aapt and framework-res when missing, lays the build
# (scripts/prepare.py), then Maven. Extra arguments go to Maven (e.g. -Dtest=MapRepositoryTest).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
python3 scripts/prepare.py
mvn -B -ntp test "$@" | grep -v "^\[INFO\] \(Download\|--- \|$\)\|WARN: Android SDK 3[67]"; exit "${PIPESTATUS[0]}"
