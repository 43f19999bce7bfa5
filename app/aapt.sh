#!/usr/bin/env bash
# Builds the resource package and the R classes with Debian's aapt: the app's manifest and res first,
# then each AAR's res that ../libs unpacked, against Debian's framework-res.apk.
# Usage: aapt.sh <project root> <android-libs target dir> <R source dir> <resource package file>
set -euo pipefail
root=$1 libs=$2 gen=$3 out=$4
rm -rf "$gen"
mkdir -p "$gen" "$(dirname "$out")"
args=() pkgs=(app app.gmst)
while read -r name pkg; do
  args+=(-S "$libs/aar-res/$name")
  pkgs+=("$pkg")
done < "$libs/aar-packages.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$gen" -F "$out"
