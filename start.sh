#!/usr/bin/env bash
# The start command: builds, starts the backend stand-in and boots the app under Robolectric.
# Commands come one a line from standard input, or from the file given as the first argument.
set -e
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/test.classpath
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions \
    -XX:-BytecodeVerificationRemote -XX:-BytecodeVerificationLocal ${1:+-Dcommands=$1} \
    -cp "target/test-classes:target/classes:$(cat target/test.classpath)" phone.Start
