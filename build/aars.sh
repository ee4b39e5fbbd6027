#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks every AAR in target/aar (with its classes.jar and
# libs/*.jar) into target/classes, so kotlinc, javac and surefire see them, then makes R for the
# app's packages and each AAR's package with aapt, and the resource table that Robolectric reads.
set -eu
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes
work=$target/aar-unpacked
mkdir -p "$classes" "$work" "$target/generated-sources/r"
res_args=()
packages=com.ixnevex.matrixnum:com.pelnelix.ventures.tm_qing_news:com.pelnelix.ventures.usercenter
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    # Debian's aapt (aapt1) rejects <id name="x"/>.
    if [ -f "$dir/res/values/values.xml" ]; then
      sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' "$dir/res/values/values.xml"
    fi
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    packages=$packages:$pkg
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
