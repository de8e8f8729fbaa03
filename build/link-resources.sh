#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes into
# target/classes and links the app's resources with theirs, making R classes and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
RES=()
PKGS=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$EXTRA" -F $T/resources.ap_
