#!/bin/bash
# Unpacks each AAR's classes onto the class path and links the app's and the AARs' res/ with aapt,
# making R for the app and for every library package.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x
RES=(-S src/main/res)
PKGS=()
for aar in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$aar" -d "$d"; fi
    dest=$T/classes
    case "$(basename "$aar")" in monitor-*) dest=$T/test-classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $dest; done
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/ieltspractice.ap_
