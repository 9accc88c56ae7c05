#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, from the project folder (see pom.xml).
# Needs: aapt and android-framework-res (Debian), unzip.
#  1. unzips every AAR Maven resolved (lists written by dependency:build-classpath) into target/aar/
#  2. their classes.jar (+ libs/*.jar) go into target/classes (main AARs) or target/test-classes (test-only AARs)
#  3. patches what Debian's aapt v1 rejects in AAPT2-era AAR resources
#  4. aapt: R.java for the app package and every library package that has resources, and target/resources.ap_
#  5. writes com/android/tools/test_config.properties (Robolectric's binary resources) into target/test-classes
#  0. before all that: the sources to compile, as links in target/sources: src/main/java and stubs/*/ (but
#     stubs/server, a test source), less the files named in excluded-sources.txt (paths under src/main/java;
#     -Dexcludes=FILE names another list)
set -euo pipefail
PKG=$1 FRAMEWORK_RES=$2 T=${3:-$PWD/target} EXCLUDES=${4:-excluded-sources.txt}
AAR=$T/aar GEN=$T/generated-sources/aapt SRC=$T/sources
mkdir -p "$AAR" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

rm -rf "$SRC"; mkdir -p "$SRC"
for root in src/main/java stubs/*/; do
  [ -d "$root" ] && [ "$root" != stubs/server/ ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') | sort |
    if [ "$root" = src/main/java ]; then { grep -vxF -f <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$EXCLUDES") || true; }; else cat; fi |
    while read -r f; do mkdir -p "$SRC/$(dirname "$f")"; ln -s "$PWD/$root/$f" "$SRC/$f"; done
done

aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
aars "$T/aar-main.txt" > "$AAR/main.new"
aars "$T/aar-test.txt" | { grep -vxF -f "$AAR/main.new" || true; } > "$AAR/test.new"
dir() { echo "$AAR/$(basename "$(dirname "$(dirname "$(dirname "$1")")")").$(basename "$1" .aar)"; }  # e.g. core.core-1.6.0

# 1-3, only when the set of AARs changed (the lists are kept beside the classes they produced)
if ! cmp -s "$AAR/main.new" "$T/classes/.aars" || ! cmp -s "$AAR/test.new" "$T/test-classes/.aars"; then
  find "$AAR" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
  for scope in main test; do
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    while read -r f; do
      d=$(dir "$f"); mkdir -p "$d"; unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi; done
      [ -d "$d/res" ] || continue
      # aapt v1 rejects: a format on a framework attr inside <declare-styleable> ("Attribute "android:alpha"
      # has already been defined"), the <id> tag ("Found tag id where item is expected"), % in <dimen>
      # ("Fraction types not allowed"); and API 30+ folders (values-v31 names @android:color/system_*)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    done < "$AAR/$scope.new"
  done
  cp "$AAR/main.new" "$T/classes/.aars"; cp "$AAR/test.new" "$T/test-classes/.aars"
fi
mv "$AAR/main.new" "$AAR/main.lst"; mv "$AAR/test.new" "$AAR/test.lst"

# 4. resources of the app first (highest priority), then the main AARs in Maven's order
RES=(src/main/res) PKGS=()
while read -r f; do
  d=$(dir "$f")
  # support 28's res clash with androidx core's ("Attribute "fontStyle" already defined with incompatible format");
  # their R classes are still written through --extra-packages, as androidx core holds the same names
  if [[ $f == */com/android/support/* ]]; then :;
  elif [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done < "$AAR/main.lst"
# AAPT2-built layouts use @id/x before (or without) any @+id/x; aapt v1 wants every id declared
mkdir -p "$AAR/ids/values"
{ echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${RES[@]}" || true; } | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$AAR/ids/values/ids.xml"
RES+=("$AAR/ids"); S=(); for r in "${RES[@]}"; do S+=(-S "$r"); done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | { grep -vx "$PKG" || true; } | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" "${S[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} -J "$GEN" -F "$T/resources.ap_"
# aapt writes a javadoc comment for every styleable: 5/6 of R.java; dropping them halves javac's + kotlinc's time
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +

# 5. Robolectric reads this from the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_custom_package=$PKG
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
EOF
