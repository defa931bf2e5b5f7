#!/bin/bash
# The Eclipse host under target/host. "--layout" (run by the build) wraps its plain jars as bundles
# and writes config.ini; else it starts with this plug-in, ARGS to the launcher (default: the IDE).
set -e
t=$(cd "$(dirname "$0")" && pwd)/target
h=$t/host
if [ "$1" = --layout ]; then
    bundles=reference:file:$t/classes/
    for f in "$h"/*.jar; do
        n=$(basename "$f" .jar) b= s=
        a=${n%-*} v=${n##*-} x="*;version=$v"
        case $a in
            batik-*) b=org.apache.${a//-/.} ;;
            xmlgraphics-commons) b=org.apache.xmlgraphics ;;
            xml-apis-ext) b=org.w3c.css.sac v=1.3.0
                x="org.w3c.css.sac.*;version=1.3.0,org.w3c.dom.smil;version=1.0.1,org.w3c.dom.svg;version=1.1.0" ;;
            org.eclipse.osgi | org.eclipse.equinox.launcher) continue ;;
            org.apache.felix.scr) s=@1:start ;;
            org.eclipse.equinox.common | org.eclipse.equinox.event) s=@2:start ;;
            org.eclipse.core.runtime) s=@4:start ;;
        esac
        if [ -n "$b" ]; then
            printf 'Export-Package: %s\nImport-Package: *;resolution:=optional\n-nouses: true\n-noee: true\n' "$x" >"$t/$b.bnd"
            java -Duser.home="$t" -jar "$t/bnd.jar" wrap -p "$t/$b.bnd" -b $b -v $v -o "$t/$b.jar" "$f"
            mv "$t/$b.jar" "$f"
        fi
        bundles=$bundles,reference:file:$f$s
    done
    mkdir -p "$h/configuration"
    printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\neclipse.ignoreApp=false\nosgi.noShutdown=false\n' \
        "$bundles" >"$h/configuration/config.ini"
    exit
fi
[ $# = 0 ] && set -- -application org.eclipse.ui.ide.workbench
exec java -Dosgi.framework=file:$(ls "$h"/org.eclipse.osgi-*.jar) -jar "$h"/org.eclipse.equinox.launcher-*.jar \
    -configuration file:"$h"/configuration/ -data "$t/workspace" -consoleLog -clean "$@"
