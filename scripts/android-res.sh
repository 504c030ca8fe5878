#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes on the class paths, and links the app's and the libraries' resources with
# Debian's aapt into R classes and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# Resource order: the first -S that defines a resource wins.
first=(material preference lottie constraintlayout appcompat appcompat-resources fragment activity
  coordinatorlayout recyclerview transition viewpager2 cardview core)
names=("${first[@]}")
for f in "$t"/aar/*.aar; do
  n=$(basename "$f" .aar)
  [[ " ${first[*]} " == *" $n "* ]] || names+=("$n")
done

res=(-S src/main/res)
pkgs=()
for n in "${names[@]}"; do
  d=$t/aar-x/$n
  unzip -qo "$t/aar/$n.aar" -d "$d"
  # Robolectric's own AARs belong to the tests alone.
  case $n in monitor | espresso-idling-resource) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [[ -f $j ]] && unzip -qo "$j" -d "$out"
  done
  [[ $out == "$t/classes" ]] || continue
  pkgs+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
  [[ -d $d/res ]] || continue
  # aapt v1 takes library res only after these three rewrites.
  find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
    's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  res+=(-S "$d/res")
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.landavik
EOF
