#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack the classes.jar of each AAR that copy-dependencies
# brought (main ones to the main classes, test ones to the test classes), then have Debian's
# aapt make R and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=target
for aar in "$t"/aars/*/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  classes=$t/classes
  [[ $aar == $t/aars/test/* ]] && classes=$t/test-classes
  mkdir -p "$dir" "$classes"
  (cd "$dir" && jar xf "$root/$aar")
  if [[ -f $dir/classes.jar ]]; then (cd "$classes" && jar xf "$root/$dir/classes.jar"); fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$t/aar/appcompat-v7-25.3.1/res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
