#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes, test-scope
# ones into target/test-classes) and runs Debian's aapt over the app's and the AARs' resources:
# R.java goes to target/generated-sources/r, the resource apk (with assets) to target/resources.ap_.
set -e
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/aar-unpacked" "$out/generated-sources/r" "$out/classes" "$out/test-classes"
res_args=() packages=()
for aar in "$out"/aar/*/*.aar; do
    [ -e "$aar" ] || continue
    scope=$(basename "$(dirname "$aar")")
    dir="$out/aar-unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    classes="$out/classes"
    [ "$scope" = test ] && classes="$out/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ "$scope" != test ] && [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    ${extra:+--extra-packages "$extra"} \
    -J "$out/generated-sources/r" \
    -F "$out/resources.ap_"
