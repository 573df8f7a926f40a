#!/usr/bin/env bash
# One command from a clean clone: installs aapt, framework-res, ffmpeg and unzip where missing,
# fetches and unpacks the AARs listed in build/aars.xml, links the app's and the libraries'
# resources with aapt (R sources, resource file, Robolectric's test_config.properties), then runs
# Maven with the given goals (default: test).
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$PWD
FW=/usr/share/android-framework-res/framework-res.apk
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f "$FW" ] || need+=(android-framework-res)
command -v ffmpeg >/dev/null || need+=(ffmpeg)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -q && $SUDO apt-get install -y -q "${need[@]}"
fi

A=$ROOT/target
if [ ! -f "$A/libs/aars.jar" ]; then
  mvn -q -f build/aars.xml dependency:copy-dependencies -DoutputDirectory="$A/aars"
  rm -rf "$A/libs/classes" && mkdir -p "$A/libs/classes"
  for aar in "$A"/aars/*.aar; do
    d="${aar%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$A/libs/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  (cd "$A/libs/classes" && jar cf ../aars.jar .)
fi

# aapt: the app's resources first, then each library's, with their packages beside the app's R
args=(-S src/main/res); pkgs=()
for d in "$A"/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$A/generated-sources/r" && mkdir -p "$A/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I "$FW" -J "$A/generated-sources/r" -F "$A/resources.ap_" --extra-packages "$extra"

mkdir -p "$A/test-config/com/android/tools"
cat > "$A/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=com.app.videomaker.photomusic
PROPS

[ $# -gt 0 ] || set -- test
exec mvn -q "$@"
