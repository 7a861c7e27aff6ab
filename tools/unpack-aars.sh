#!/usr/bin/env bash
# Unpacks each AAR copied by dependency:copy-dependencies into DIR/<name>/ (classes.jar, libs/,
# res/, AndroidManifest.xml, R.txt) and merges its classes (classes.jar + libs/*.jar) into
# CLASSES_DIR, which Maven puts on the compile and/or test class path.
# Usage: tools/unpack-aars.sh DIR CLASSES_DIR [SKIP_DIR]   (AARs also in SKIP_DIR are skipped)
set -euo pipefail
dir=$1; classes=$2; skipdir=${3:-}
mkdir -p "$classes"
shopt -s nullglob
n=0
for aar in "$dir"/*.aar; do
  if [ -n "$skipdir" ] && [ -f "$skipdir/$(basename "$aar")" ]; then continue; fi
  out=${aar%.aar}
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ]
  fi
  for jar in "$out/classes.jar" "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
  done
  n=$((n+1))
done
echo "unpack-aars.sh: $n AARs from $dir merged into $classes"
