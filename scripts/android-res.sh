#!/usr/bin/env bash
# Unpacks the AAR libraries (copied to target/aars by the build) onto the class path (a fresh
# target/classes each build) and
# generates every R class (the app's and each library's) with Debian's aapt.
# Usage: scripts/android-res.sh <target dir>
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
out=$target/aar
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
classes=$target/aar-classes
mkdir -p "$out" "$gen" "$classes"
fresh=0
packages=()
resdirs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 1 ]
    done
    fresh=1
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done
# the class path starts with the libraries' classes alone: no class of a file left out stays
rm -rf "$target/classes"
cp -al "$classes" "$target/classes"
# aapt (v1) needs a few rewrites of the libraries' res (see the script); run once on a fresh unpack
if [ "$fresh" = 1 ]; then
  dirs=()
  for ((i = 1; i < ${#resdirs[@]}; i += 2)); do dirs+=("${resdirs[$i]}"); done
  python3 "$base/scripts/fix-aar-res.py" "${dirs[@]}"
fi
# R packages that the app's code imports besides the manifest's own
app_packages=$(cat "$base/src/main/r-packages.txt" | grep -v '^#' | xargs)
extra=$(printf '%s\n' "${packages[@]}" $app_packages | sort -u | paste -sd: -)
stamp=$target/aapt.stamp
if [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/src/main/r-packages.txt" -newer "$stamp" 2>/dev/null | head -n 1)" ] && [ -f "$stamp" ] && [ -f "$target/app.ap_" ]; then
  exit 0
fi
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" \
  --extra-packages "$extra" \
  -I "$framework" \
  -F "$target/app.ap_"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, whose API 31 attribute aapt (v1)
# can't link: point it at the slot of the library's own lStar attribute
find "$gen" -name R.java -exec sed -i -E \
  's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
touch "$stamp"
