#!/usr/bin/env bash
# Compiles the app's and its AARs' resources with Debian's aapt (v1) into target/resources.ap_ and the
# libraries' R classes, and puts each AAR's classes.jar where android-maven-plugin left a placeholder.
set -euo pipefail
target=$1
work=$target/aar-res
gen=$target/generated-sources/aapt
rm -rf "$work" "$gen"
mkdir -p "$work/ids/values" "$gen"

res=(-S src/main/res)
pkgs=()
for aar in $(find "$target/aars" -name '*.aar' | sort); do
    version_dir=$(dirname "$aar"); version=$(basename "$version_dir")
    artifact_dir=$(dirname "$version_dir"); artifact=$(basename "$artifact_dir")
    initials=$(realpath --relative-to="$target/aars" "$(dirname "$artifact_dir")" | tr / '\n' | cut -c1 | tr -d '\n')
    dir=$work/${initials}_${artifact}_${version}
    unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && cp "$dir/classes.jar" "$target/unpacked-libs/${initials}_${artifact}_${version}/classes.jar"
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
        [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
    fi
done

# aapt v1 does not know aapt2's short forms: <id name=.../>, and a format on an android: attr.
find "$work" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
# Some layouts refer to an @id before the @+id that declares it.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$work" src/main/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > "$work/ids/values/ids.xml"

aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -m -J "$gen" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_" "${res[@]}" -S "$work/ids"
# The app's R class is committed (and cardview's, whose package is left out above).
rm "$gen/ixvilia/complete/mod/minecraft/R.java"
