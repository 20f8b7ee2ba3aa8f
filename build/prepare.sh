#!/usr/bin/env bash
# Prepares the SDK's build in the target folder $1; build/sdk/pom.xml runs it at generate-sources.
#  1. copies the source files named in build/parts/*.txt (paths under src/main/java) to target/listed;
#  2. unpacks the AARs that Maven resolved: classes into target/classes, test-only ones into
#     target/test-classes, res folders for aapt;
#  3. runs Debian's aapt over example/res (the host app's), src/main/res and the AARs' res: resources.ap_ for Robolectric, the R
#     classes (project packages as sources for kotlinc and javac, AAR packages compiled here), and
#     Robolectric's test_config.properties; the assets of src/main/assets and of the AARs go into
#     resources.ap_.
set -euo pipefail
T=$(realpath "$1")
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$T/AndroidManifest.xml

# 1. listed sources
rm -rf "$T/listed"
mkdir -p "$T/listed"
LISTS=${SOURCE_LISTS:-$ROOT/build/parts/*.txt}
(cd "$ROOT/src/main/java" && cat $LISTS | sed -e 's/#.*//' -e 's/[[:space:]]*$//' | { grep -v '^$' || true; } \
    | sort -u | xargs -r cp --parents -t "$T/listed")

# 2. AARs
unpack() { # list-file dest-classes
    local aar name dir
    for aar in $(tr ':' '\n' < "$1"); do
        name=$(basename "$aar" .aar)
        dir=$T/aars/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
        fi
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        echo "$dir"
    done
}
mkdir -p "$T/classes" "$T/test-classes"
COMPILE_AARS=$(unpack "$T/aars-compile.txt" "$T/classes")
tr ':' '\n' < "$T/aars-test.txt" | grep -vxF -f <(tr ':' '\n' < "$T/aars-compile.txt") | tr '\n' ':' > "$T/aars-test-only.txt" || true
unpack "$T/aars-test-only.txt" "$T/test-classes" > /dev/null

# 3. aapt, over the example host app (example/), the SDK and the libraries' manifests together, as a host app's build would
LIBRARY_MANIFESTS=()
for dir in $COMPILE_AARS; do LIBRARY_MANIFESTS+=("$dir/AndroidManifest.xml"); done
python3 "$ROOT/build/merge_manifest.py" "$ROOT/example/AndroidManifest.xml" "$ROOT/src/main/AndroidManifest.xml" "$MANIFEST" \
    "${LIBRARY_MANIFESTS[@]}"
RES_ARGS=(-S "$ROOT/example/res")
RES=${RES_DIR:-$ROOT/src/main/res}
[ -d "$RES" ] && RES_ARGS+=(-S "$RES")
AAR_PACKAGES=()
for dir in $COMPILE_AARS; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -f "$dir/R.txt" ] && AAR_PACKAGES+=("$pkg:$dir/R.txt")
done
# the assets: the SDK's and every AAR's, merged into the package as a host app's build would
rm -rf "$T/assets" && mkdir -p "$T/assets"
[ -d "$ROOT/src/main/assets" ] && cp -r "$ROOT/src/main/assets/." "$T/assets/"
for dir in $COMPILE_AARS; do if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$T/assets/"; fi; done
rm -rf "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aapt/full" "$T/generated-sources/r" "$T/aapt/aar-r" "$T/aapt/aar-classes"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" -A "$T/assets" \
    -J "$T/aapt/full" --output-text-symbols "$T/aapt" -F "$T/resources.ap_"
python3 "$ROOT/build/r_classes.py" "$T/aapt/R.txt" "$ROOT/build/r-packages.txt" \
    "$T/generated-sources/r" "$T/aapt/aar-r" "${AAR_PACKAGES[@]}"
find "$T/aapt/aar-r" -name R.java > "$T/aapt/aar-r.list"
javac -nowarn -d "$T/classes" @"$T/aapt/aar-r.list"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$ROOT/src/main/res
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.quaberen.travel.app
PROPS
