#!/bin/bash
# Called by exec-maven-plugin in generate-sources (cwd = project dir): android.sh FRAMEWORK_RES BUILD_DIR
#  - unzips every AAR copied by maven-dependency-plugin into target/aar/<name>/
#  - explodes main AARs' classes.jar (+ libs/*.jar) into target/classes, test AARs' into target/test-classes
#    (both folders are on javac's and surefire's class path; Maven never puts type=aar there itself)
#  - runs Debian's aapt on app res + all AAR res: R.java for the app and every AAR package that has an
#    R.txt (same ids everywhere) into target/generated-sources/r, and target/resources.ap_ for Robolectric
set -euo pipefail
FW=${1:-/usr/share/android-framework-res/framework-res.apk}
T=${2:-target}
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  mkdir -p "$dest"
  for f in $T/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    # aar-files/test holds all AARs (copy-dependencies can't select "test only"): skip the main ones
    [ $scope = test ] && [ -e "$T/aar-files/main/$(basename "$f")" ] && continue
    d=$T/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$j" ] && unzip -q -o "$j" -d "$dest"
      done
      touch "$d"
    fi
  done
done

OUT=$T/generated-sources/r
rm -rf "$OUT"; mkdir -p "$OUT"
RES=(-S src/main/res)
PKGS=()
for f in $T/aar-files/main/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  # an AAR needs an R class iff its R.txt is non-empty
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" -I "$FW" \
  --extra-packages "$EXTRA" -J "$OUT" -F $T/resources.ap_
echo "aapt: $(( ${#RES[@]} / 2 )) res dirs, R for com.sydavel.fbc + ${#PKGS[@]} library packages"
