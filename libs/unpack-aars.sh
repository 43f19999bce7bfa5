#!/usr/bin/env bash
# Unpacks the AARs (and signed jars) that maven-dependency-plugin copied to <target>/aars: their classes (classes.jar and
# libs/*.jar) go into <target>/classes, so this module's jar holds them all; each res/ folder goes to
# <target>/aar-res/<name>, and <target>/aar-packages.txt lists "<name> <package>" for aapt.
set -euo pipefail
t=$1
# Nothing to do when no AAR or jar is newer than the last unpack.
if [ -f "$t/aar-packages.txt" ] && [ -z "$(find "$t/aars" -newer "$t/aar-packages.txt" -type f)" ]; then exit 0; fi
rm -rf "$t/aar-res" "$t/aar-x"
mkdir -p "$t/classes" "$t/aar-res" "$t/aar-x"
: > "$t/aar-packages.txt"
for jar in "$t"/aars/*.jar; do
  [ -f "$jar" ] || continue
  unzip -qq -o "$jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
    'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' > /dev/null 2>&1
done
for aar in "$t"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  x="$t/aar-x/$n"
  mkdir -p "$x"
  unzip -q -o "$aar" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
      'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' > /dev/null 2>&1
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    mv "$x/res" "$t/aar-res/$n"
    pkg=$(tr '\n' ' ' < "$x/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    echo "$n $pkg" >> "$t/aar-packages.txt"
  fi
done
# Two forms that Debian's aapt rejects: <id name="x"/> in values, and android:lStar, which its
# framework-res.apk predates.
find "$t/aar-res" -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr name="android:lStar"[[:space:]]*\/>/d' -e 's/[[:space:]]android:lStar="[^"]*"//g' \
  -e '/<item name="android:lStar">/d' {} +
rm -rf "$t/aar-x"
