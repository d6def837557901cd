#!/usr/bin/env bash
# Runs inside `mvn` (exec-maven-plugin, phase initialize), after maven-dependency-plugin
# unpacked every AAR (main scope -> target/aar/main, test scope -> target/aar/test).
#  1. each main AAR's classes.jar is unzipped into target/classes (on compile + test class path);
#     each test-only AAR's classes.jar into target/test-classes.
#  2. aapt (Debian) compiles the app manifest + res and every AAR's res into one resource APK,
#     and R.java for the app package and every AAR package (--extra-packages), linked against
#     Debian's framework-res.apk (the last argument but one).
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASEDIR=$1; TARGET=$2; ANDROID_JAR=$3; APP_PACKAGE=$4
MAIN=$TARGET/aar/main; TEST=$TARGET/aar/test
CLASSES=$TARGET/classes; TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/r
STAMP=$TARGET/aar/.stamp
mkdir -p "$CLASSES" "$TEST_CLASSES" "$GEN"
rm -rf "$TARGET/app-src"   # staged again from src/main/java by maven-resources-plugin (pom: stage-sources)

# maven-dependency-plugin copied the AARs (repository layout) to target/aar/main and target/aar/test;
# unzip each once into target/aar/x/<file name without .aar>/
X=$TARGET/aar/x; mkdir -p "$X"
aar_dirs() { # $1 = copied-aar root (repository layout g/a/v/a-v.aar); prints one unpacked dir per AAR.
  # Maven keeps e.g. lifecycle-viewmodel:aar:2.0.0 beside lifecycle-viewmodel-android:aar:2.10.0 (types and
  # KMP names differ, so nothing unifies them): per family (group + artifact without -android) keep the newest version only.
  [ -d "$1" ] || return 0
  find "$1" -name '*.aar' -printf '%P\n' | awk -F/ '{v=$(NF-1); a=$(NF-2); g=$1; for(i=2;i<NF-2;i++) g=g"."$i;
      fam=g":"a; sub(/-android$/,"",fam); print fam"\t"v"\t"g"\t"a"\t"$0}' | sort -t$'\t' -k1,1 -k2,2V |
  awk -F'\t' '{fam[NR]=$1; ver[NR]=$2; line[NR]=$0; if ($2 != "") max[$1]=$2} END {for(i=1;i<=NR;i++) if (ver[i]==max[fam[i]]) print line[i]; else print "DROP\t" line[i] > "/dev/stderr"}' |
  while IFS=$'\t' read -r fam v g a rel; do
    f=$1/$rel; d=$X/$g.$a-$v
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
      # aapt v1 (Debian) predates the aapt2-era <id name="x"/> short form
      [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      # Debian's framework-res.apk (API 29) lacks attributes newer than it, such as android:lStar
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E '/<attr name="android:lStar"|<item name="android:lStar"/d; s# android:lStar="[^"]*"##g' {} +
      touch "$d/.done"
    fi
    echo "$d"
  done
}
mapfile -t main_dirs < <(aar_dirs "$MAIN")
mapfile -t test_all < <(aar_dirs "$TEST")
declare -A in_main=(); for d in "${main_dirs[@]}"; do in_main[$d]=1; done
test_dirs=(); for d in "${test_all[@]}"; do [ -n "${in_main[$d]:-}" ] || test_dirs+=("$d"); done

extract() { # $1 = unpacked aar dir, $2 = dest class dir
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done; true
}
t0=$(date +%s)
for d in "${main_dirs[@]}"; do extract "$d" "$CLASSES"; done
for d in "${test_dirs[@]}"; do extract "$d" "$TEST_CLASSES"; done
rm -rf "$CLASSES/module-info.class" "$CLASSES/META-INF/versions" "$TEST_CLASSES/module-info.class" "$TEST_CLASSES/META-INF/versions"
echo "[build-android] ${#main_dirs[@]} main AARs -> target/classes, ${#test_dirs[@]} test-only AARs -> target/test-classes ($(( $(date +%s)-t0 ))s)"

# resources: app res first (highest priority), then library res
res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for d in "${main_dirs[@]}" "${test_dirs[@]}"; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
  [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && [ -d "$d/res" -o -f "$d/R.txt" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 24 --target-sdk-version 35 \
  -M "$BASEDIR/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$ANDROID_JAR" -J "$GEN" --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"
echo "[build-android] aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$TARGET/resources.ap_") bytes resource apk"

# Robolectric reads this from the test class path
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
