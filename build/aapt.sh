#!/usr/bin/env bash
# Puts the unpacked AARs' classes in target/classes, makes R with Debian's aapt from src/main/res
# and the AARs' res, and tells Robolectric where the compiled resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
args=(); pkgs=()
rm -rf $t/aars
for f in $t/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  out=$t/classes; case "$d" in */androidx.test.*) out=$t/test-classes;; esac   # androidx.test, for Robolectric
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*' 2>/dev/null || true   # an empty jar is no error
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
pkgs+=(com.hyphenate.easeui)   # PlayerChatInputMenu reads its resources through com.hyphenate.easeui.R
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --auto-add-overlay --extra-packages "$extra" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$root/$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.garvitix.jyvet
P
