#!/bin/sh
# Links src/main/res into target/resources.ap_ with Debian's aapt, every id at R.java's number.
# $1: Maven's local repository, where Robolectric's androidx.test:monitor AAR lies.
set -e
g=target/res
mkdir -p $g/values $g/raw target/npm
awk 'BEGIN{print "<resources>"} /class [a-z]+ \{/{t=$5} / int /{n=$4; if(t=="style") gsub(/_/,".",n); sub(/;/,"",$6); print "<public type=\""t"\" name=\""n"\" id=\""$6"\"/>"} END{print "</resources>"}' src/main/java/com/ralveno/minube/R.java > $g/values/public.xml
(cd target/npm && npm pack -q @expo/vector-icons@14.1.0 >/dev/null && tar xzf expo-vector-icons-14.1.0.tgz)
for f in target/npm/package/build/vendor/react-native-vector-icons/Fonts/*.ttf; do
  cp $f $g/raw/node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_$(basename $f | tr A-Z a-z)
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $g -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
cd target && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
