#!/bin/sh
# Build step, run by Maven: unpacks the Android libraries (AARs) that Maven copied into $1 and adds
# their classes to the app's classes in $2; aapt then makes R in $3 for the app and for each library
# that has resources, and packs all resources with the app's assets into $4 for Robolectric.
# $5 is the framework's resource package, $6 the app's manifest.
set -e
libs=$1 classes=$2 r=$3 apk=$4 framework=$5 manifest=$6
res="-S src/main/res" packages=""
for aar in "$libs"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  (cd "$classes" && jar xf "$dir/classes.jar")
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m -J "$r" -M "$manifest" $res --auto-add-overlay --extra-packages "${packages#:}" -I "$framework"
aapt package -f -M "$manifest" $res --auto-add-overlay -A src/main/assets -I "$framework" -F "$apk"
