#!/usr/bin/env bash
# Puts the classes of every unpacked AAR on the class path and makes, in one aapt call, the R classes
# of the app and of each library with resources, and the resource table Robolectric loads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/aar-test-classes $t/generated-sources/r
for aar in $(find $t/aar -name '*.aar'); do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done
for jar in $(find $t/aar/main -name classes.jar); do unzip -qo "$jar" -d $t/classes || [ $? = 11 ]; done
for jar in $(find $t/aar/test -name classes.jar); do unzip -qo "$jar" -d $t/aar-test-classes || [ $? = 11 ]; done
res=() pkgs=()
for dir in $(find $t/aar/main -name AndroidManifest.xml -printf '%h\n' | sort); do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I "$framework" --extra-packages "$extra" -F $t/resources.ap_
