#!/bin/bash
# Puts the AARs that Maven copied to use without Gradle: their classes go into target/classes
# (test-scope ones into target/test-classes), and Debian's aapt makes R for the app and each
# library from their res, with the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
top=$PWD
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/generated-sources/r target/classes target/test-classes
res=()
packages=()
for scope in compile test; do
    dest=$top/target/classes
    [ $scope = test ] && dest=$top/target/test-classes
    for aar in target/dependency/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$top/target/aar/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$top/$aar")
        for classes in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$classes" ] && (cd "$dest" && jar xf "$classes")
        done
        if [ $scope = compile ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/controlcenter.ap_
