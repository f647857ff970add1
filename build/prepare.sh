#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aars, puts their classes before the compile ($1/classes),
# and links src/main/res with the AARs' res against Debian's framework-res.apk (API 29) into R classes
# ($1/generated-sources/r) and $1/resources.ap_, which Robolectric reads through test_config.properties.
# Usage: prepare.sh <build dir> <project dir>
set -euo pipefail
out=$1; top=$2
aar=$out/aar; gen=$out/generated-sources/r; mkdir -p "$aar" "$gen" "$out/classes" "$out/test-classes/com/android/tools"
# Resources of these AARs are not linked: the AndroidX ones of the same names stand for them
# (support library 27 under material-dialogs); their R classes are generated all the same.
skip_res='^(appcompat-v7|recyclerview-v7|support-|animated-vector-drawable)'
res=(); assets=(); pkgs=()
for f in "$out"/aars/*.aar; do
    n=$(basename "$f" .aar); d=$aar/$n
    if [ ! -d "$d" ]; then
        mkdir -p "$d"; unzip -qo "$f" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"; done
        if [ -d "$d/res" ]; then
            # aapt2-only syntax that Debian's aapt 1 does not take
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#(<attr)[[:space:]]+format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
            find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && ! [[ $n =~ $skip_res ]]; then res+=(-S "$d/res"); fi
    [ -d "$d/assets" ] && assets+=(-A "$d/assets")
done
extra=$(printf '%s\n' "${pkgs[@]}" com.facebook.stetho | sort -u | grep -vx com.brivimex.workshop | paste -sd:)
aapt package -f -m --auto-add-overlay -J "$gen" -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" -S "$top/stubs/res" "${res[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.brivimex.workshop
PROPS
