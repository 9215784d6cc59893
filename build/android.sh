#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources: unpacks the AARs that Maven copied to
# TARGET/aars (their classes to TARGET/classes; Robolectric's androidx.test ones, test scope, to
# TARGET/test-classes), runs aapt once for R (into GEN) and the resource apk, and tells
# Robolectric where the manifest and that apk are.
set -euo pipefail
target=$1 gen=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$gen"
res=() packages=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  case "$aar" in *androidx.test*) out=test-classes ;; *) out=classes ;; esac
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/$out"; fi
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -A "$root/src/main/assets" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$root/src/main/AndroidManifest.xml" \
  "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
