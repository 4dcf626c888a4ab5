#!/bin/bash
# Starts the app: builds, starts the backend stand-in, launches the app in Robolectric through the manifest's launcher
# intent, lets it settle (SETTLE seconds, default 8), prints the visible screen's texts and writes target/screens/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
python3 scripts/prepare.py
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsettle.seconds="${SETTLE:-8}" \
  -Dsurefire.useFile=false -DtrimStackTrace=false 2>&1 | grep -v '^\[Robolectric\] WARN'
