#!/usr/bin/env bash
# The start command: builds, starts the backend stand-in and boots the app under Robolectric.
# Commands come one a line from standard input, or from the file given as the first argument.
# "./start.sh --backend [port]" builds and runs the backend stand-in by itself (port 8080 by
# default); a phone started with BACKEND=http://127.0.0.1:<port>/ set uses that one and its build,
# so several phones share it (a build of their own would replace the classes they run from).
set -e
cd "$(dirname "$0")"
if [ -z "$BACKEND" ]; then
    mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test \
        -Dmdep.outputFile=target/test.classpath
fi
classpath="target/test-classes:target/classes:$(cat target/test.classpath)"
if [ "$1" = "--backend" ]; then
    # a plain JVM, without Android's classes (OkHttp would take itself for running on Android)
    exec java -cp "$(echo "$classpath" | tr ':' '\n' | grep -v android-all | paste -sd:)" backend.BackendServer ${2:-8080}
fi
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.windowManager.useRequestedSize=true -XX:+UnlockDiagnosticVMOptions \
    -XX:-BytecodeVerificationRemote -XX:-BytecodeVerificationLocal --add-opens java.base/java.io=ALL-UNNAMED \
    ${BACKEND:+-Dbackend=$BACKEND} ${1:+-Dcommands=$1} -cp "$classpath" phone.Start
