#!/usr/bin/env bash
# Turns the AARs that Maven copied into target/aar-main and target/aar-test into what the build
# needs: their classes on the class paths (the test-only ones apart, where surefire does not scan
# them for tests), their resources compiled with the app's by Debian's aapt into R classes and
# target/aapt/resources.ap_, and the config that tells Robolectric where these are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
rm -rf "$T/aar" "$T/generated-sources/r" "$T/aapt"
rm -rf "$T/aar-test-classes"
mkdir -p "$T/aar" "$T/aar-test-classes" "$T/generated-sources/r" "$T/aapt" "$T/classes" "$T/test-classes/com/android/tools" "$T/tmp"

res_dirs=()
packages=()
unpack() { # $1 aar file, $2 class output folder
    local name dir
    name=$(basename "$1" .aar)
    dir="$T/aar/$name"
    unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    if [ -d "$dir/libs" ]; then
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 rejects three forms that newer AARs use.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' {} +
        find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in "$T"/aar-main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar-test/*.aar; do
    [ -f "$T/aar-main/$(basename "$aar")" ] || unpack "$aar" "$T/aar-test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" -S src/main/res "${res_dirs[@]}" \
    -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/aapt/resources.ap_"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/$MANIFEST
android_resource_apk=$root/$T/aapt/resources.ap_
android_custom_package=movie.tvshow.details.two
PROPS
