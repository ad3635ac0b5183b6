#!/bin/sh
# Maven puts no AAR on a class path: unpack those in target/aar, their classes to target/classes;
# aapt makes R and the resources.
set -e
mkdir -p target/r
for aar in target/aar/*.aar; do
    unzip -qo "$aar" -d "${aar%.aar}"
    unzip -qo "${aar%.aar}/classes.jar" -d target/classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -J target/r -F target/resources.ap_ \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $(printf -- '-S %s ' target/aar/*/res) \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.design:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview
