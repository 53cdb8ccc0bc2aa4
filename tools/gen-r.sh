#!/usr/bin/env bash
# Makes the R classes of com.lornera.cjd and of each AAR package on the class path, and the
# resource APK that Robolectric loads, with Debian's aapt. Needs tools/android-deps.py run first.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/r
rm -rf "$out" && mkdir -p "$out" target/test-classes/com/android/tools
# one res folder: the libraries' (merged by tools/android-deps.py) with the app's files over them
merged=target/merged-res
rm -rf "$merged" && cp -r target/aars/res "$merged" && cp -r src/main/res/. "$merged"/
pkgs=($(cat target/aars/packages.txt))
args=(-S "$merged")
# the app's assets (the licence texts) go into the resource APK that Robolectric loads
[ -d src/main/assets ] && args+=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.lornera.cjd | paste -sd: -)
aapt package -f -m --no-version-vectors \
  -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$out" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.lornera.cjd
PROPS
echo "gen-r: R classes for com.lornera.cjd and $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
