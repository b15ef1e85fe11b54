#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR libraries onto the class paths, compiles the
# app's and the libraries' resources with Debian's aapt (R classes and target/resources.ap_ for Robolectric),
# and copies src/main/java, less the files listed in excluded-sources.txt, into target/src.
set -euo pipefail
T=$1
EXCLUDED=$2
ANDROID_ALL=$3
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r $T/src

unpack() { # aar, class-output dir
  local aar=$1 out=$2 name d
  name=$(basename "$aar" .aar); d=$T/aar/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; done
    if [ -d "$d/res" ]; then fix_res "$d/res"; fi
    touch "$d/.done"
  fi
}

# aapt v1 reads only older resource syntax: rewrite the libraries' resources (never the app's own)
fix_res() {
  local r=$1
  find "$r" -maxdepth 1 -type d -name '*-v3[1-9]*' -exec rm -rf {} +
  # macros are defined in values and used anywhere: inline them everywhere
  find "$r" -path '*/values*/*.xml' -exec grep -ho '<macro name="[^"]*">[^<]*</macro>' {} + 2>/dev/null \
    | sed -E 's|<macro name="([^"]+)">([^<]*)</macro>|\1\t\2|' > "$r/../macros.tsv" || true
  find "$r" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{(<declare-styleable\b.*?</declare-styleable>)}{ my $b=$1; $b =~ s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g; $b =~ s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $b }gse;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
    s{<macro name="[^"]+">[^<]*</macro>}{}g;'
  if [ -s "$r/../macros.tsv" ]; then
    find "$r" -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
      BEGIN { open(my $f, "<", "'"$r"'/../macros.tsv"); while (<$f>) { chomp; my ($k,$v)=split /\t/; $m{$k}=$v } }
      s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;'
  fi
  find "$r" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's/="@id\//="@+id\//g'
}

for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/all/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes; done

# framework attributes newer than API 29 that library resources use: a stub "android" package with their real ids
STUB=$T/android-stub.apk
if [ ! -f "$STUB" ]; then
  s=$T/android-stub; rm -rf "$s"; mkdir -p "$s/res/values"
  javap -cp "$ANDROID_ALL" -constants 'android.R$attr' > $T/android-attrs.txt
  { echo '<resources>'
    for n in lStar; do
      id=$(grep -E " $n = " $T/android-attrs.txt | sed -E 's/.*= (-?[0-9]+);/\1/')
      printf '<attr name="%s" format="float"/><public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$id"
    done
    echo '</resources>'; } > "$s/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$s/AndroidManifest.xml"
  aapt package -f -x -M "$s/AndroidManifest.xml" -S "$s/res" -F "$STUB"
fi

# the app's resources and every library's
RES_ARGS=(-S src/main/res); PKGS="com.veldavan.face"
for d in $T/aar/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then PKGS="$PKGS:$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; fi
done
stamp=$T/resources.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer $stamp 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  aapt package -f -m -M src/main/AndroidManifest.xml -I "$STUB" -I "$FW" "${RES_ARGS[@]}" --auto-add-overlay \
    --extra-packages "$PKGS" -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T
  find $T/generated-sources/r -name R.java -exec sed -i -e '/^ *\/\*\*/,/\*\/$/d' -e '/^ *\/\*.*\*\/$/d' {} +
  touch $stamp
fi

# the first commit's files that compile: src/main/java less excluded-sources.txt
grep -vE '^\s*(#|$)' "$EXCLUDED" | sed 's|^src/main/java/||' > $T/excluded.lst || true
rsync -a --delete --delete-excluded --exclude-from=$T/excluded.lst src/main/java/ $T/src/

# Robolectric's view of the build (keys as the Android Gradle plugin writes them)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.lantelio.app.b
P
