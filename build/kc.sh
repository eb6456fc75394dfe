#!/usr/bin/env bash
# Compiles a batch of sources against the last build (target/classes) and its class path, without
# touching target/: for checking files in src/pending before they move back to src/main/java.
# Usage: build/kc.sh OUT_DIR FILE_OR_DIR...   (.kt and .java; Java files of the batch are seen by Kotlin,
# then compiled by javac). Prints the compilers' errors; exit status non-zero when any.
set -u
cd "$(dirname "$0")/.." || exit 1
out=$1; shift
M2=${M2:-$HOME/.m2/repository}
K=$M2/org/jetbrains/kotlin
KV=2.1.21
kcp=$K/kotlin-compiler/$KV/kotlin-compiler-$KV.jar:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$K/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$(ls $K/kotlin-reflect/*/kotlin-reflect-*.jar | head -1):$(ls $M2/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1):$(ls $M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.*/kotlinx-coroutines-core-jvm-*.jar | head -1):$(ls $M2/org/jetbrains/annotations/13.0/annotations-13.0.jar)
cp=target/classes:$(cat target/classpath.txt):$(ls $M2/org/robolectric/android-all/15-robolectric-14663667-2/*.jar | head -1)
mkdir -p "$out"
files=$(find "$@" -name '*.kt' -o -name '*.java' | grep -v '/R\$')
kts=$(echo "$files" | grep '\.kt$')
javas=$(echo "$files" | grep '\.java$')
rc=0
if [ -n "$kts" ]; then
  java -Xmx6g -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
    -Xnullability-annotations=@android.annotation:ignore -Xplugin=$K/kotlin-serialization-compiler-plugin/$KV/kotlin-serialization-compiler-plugin-$KV.jar -Xallow-kotlin-package -opt-in=org.koin.core.annotation.KoinInternalApi -cp "$cp" -d "$out" $kts $javas 2>&1 | grep -v '^warning' ; rc=${PIPESTATUS[0]}
fi
if [ "$rc" = 0 ] && [ -n "$javas" ]; then
  javac -nowarn -Xmaxerrs 10000 -encoding UTF-8 -proc:none -d "$out" -cp "$out:$cp" $javas 2>&1 | grep -v '^Note:'; rc=${PIPESTATUS[0]}
fi
exit $rc
