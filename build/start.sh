#!/usr/bin/env bash
# README's start command: builds, then starts the app in Robolectric (src/test/kotlin/com/meta/box/StartApp.kt).
cd "$(dirname "$0")/.." || exit 1
mvn -B -q test-compile || exit 1
if [ ! -f target/classes/com/meta/box/MetaApp.class ] || [ ! -f target/classes/com/meta/box/ui/main/MainActivity.class ]; then
  echo "MetaApp's start-up chain or MainActivity is still in src/pending: the app can't start yet (build/gaps.sh lists what they lack)."
  exit 1
fi
mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
