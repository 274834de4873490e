#!/usr/bin/env bash
# Part of the Maven build (generate-sources): Maven puts no AAR on a class path and has no Android
# resource step, so this unpacks each AAR (classes into target/classes, androidx.test ones into
# target/test-classes, resources for aapt) and runs Debian's aapt over the app's and the AARs'
# resources: R sources for the app, its own library packages and every AAR package, and the
# resource table that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
# own packages that use an R of their own
own=africa.roam.image:africa.roam.list:com.lorreza.library.core:com.lorreza.library.analyticsproviders
own=$own:com.lorreza.library.selectdialog:com.lorreza.library.gracefuldeprecation:za.co.lorrono.library.core
own=$own:za.co.lorrono.library.analytics:za.co.lorrono.library.dynamiclist:za.co.lorrono.library.gracefuldeprecation

mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/no-sources" "$t/assets"

unjar() { # jar, destination; unzip exits 11 when the META-INF exclusion matches nothing
  unzip -qq -o "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
}

# AARs: classes and resources, unpacked once a set of AARs
stamp=$t/aar/.unpacked
if [ ! -f "$stamp" ] || [ -n "$(find "$t/aar" -name '*.aar' -newer "$stamp")" ]; then
  rm -rf "$t/aar-res"; mkdir -p "$t/aar-res"
  : > "$t/aar-packages.txt"
  for kind in main test; do
    dest=$t/classes; [ $kind = test ] && dest=$t/test-classes
    for aar in "$t"/aar/$kind/*.aar; do
      [ -e "$aar" ] || continue
      name=$(basename "$aar" .aar)
      x=$t/aar-x/$name; rm -rf "$x"; mkdir -p "$x"
      unzip -q -o "$aar" -d "$x"
      [ -f "$x/classes.jar" ] && unjar "$x/classes.jar" "$dest"
      for lib in "$x"/libs/*.jar; do [ -e "$lib" ] && unjar "$lib" "$dest"; done
      [ $kind = test ] && continue
      # the support library is there for Glide 3's type checks; its resources clash with androidx's
      case $name in com.android.support.*|android.arch.*) continue;; esac
      if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        cp -r "$x/res" "$t/aar-res/$name"
      fi
      if [ -s "$x/R.txt" ]; then
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1 >> "$t/aar-packages.txt"
      fi
    done
  done
  # aapt v1 does not read three aapt2-only forms that the AARs use
  python3 - "$t/aar-res" <<'EOF'
import os, re, sys
for dirpath, _, files in os.walk(sys.argv[1]):
    values = os.path.basename(dirpath).startswith('values')
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(dirpath, f)
        s = open(p, encoding='utf-8').read()
        o = s
        if values:
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<declare-styleable\b.*?</declare-styleable>',
                       lambda m: re.sub(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>',
                                         lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0)),
                       s, flags=re.S)
        else:
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
EOF
  touch "$stamp"
fi

# material's resources first, then the other AARs'
res=(-S "$root/src/main/res")
for d in "$t"/aar-res/*.material-*; do [ -e "$d" ] && res+=(-S "$d"); done
for d in "$t"/aar-res/*; do case $(basename "$d") in *.material-*) ;; *) res+=(-S "$d");; esac; done
packages=$own:$(sort -u "$t/aar-packages.txt" | paste -sd:)
assets=$root/src/main/assets; [ -d "$assets" ] || assets=$t/assets

rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -A "$assets" \
  -I "$framework" --extra-packages "$packages" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$assets
android_custom_package=africa.roam.horizontal
EOF
