#!/usr/bin/env python3
"""Rewrites the pom's list of source files not yet in the build (GUIDE C).

Run from the project's root after `mvn compile` has prepared target/ (AARs unpacked, R generated).
It compiles every file of src/main/java with javac, drops the files with errors, and repeats until
the rest compiles; the dropped files become the pom's NOT-YET list.
"""
import glob, os, re, subprocess, sys

root = os.getcwd()
cpf = os.path.join(root, 'target', 'cp.txt')
subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf,
                '-Dmdep.includeScope=compile'], check=True, stdout=subprocess.DEVNULL)
jars = glob.glob(root + '/target/aar/*/classes.jar') + glob.glob(root + '/target/aar/*/libs/*.jar')
cp = ':'.join([open(cpf).read().strip()] + jars)
src = root + '/src/main/java/'
allf = sorted(glob.glob(src + '**/*.java', recursive=True))
extra = sorted(glob.glob(root + '/target/generated-sources/r/**/*.java', recursive=True)
               + glob.glob(root + '/stubs/**/*.java', recursive=True))
inc = set(allf)
out = os.path.join(root, 'target', 'notyet-out')
os.makedirs(out, exist_ok=True)
while True:
    with open(os.path.join(root, 'target', 'notyet-files.txt'), 'w') as f:
        f.write('\n'.join(sorted(inc) + extra))
    r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-d', out, '-cp', cp,
                        '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW',
                        '@' + os.path.join(root, 'target', 'notyet-files.txt')],
                       capture_output=True, text=True)
    bad = {m.group(1) for m in re.finditer(r'^(/\S+\.java):\d+: error', r.stdout + r.stderr, re.M)}
    outside = bad - inc
    if outside:
        sys.exit('errors outside src/main/java: ' + ', '.join(sorted(outside)[:10]))
    if not bad:
        break
    inc -= bad
excl = sorted(os.path.relpath(f, src) for f in set(allf) - inc)
pom = open('pom.xml').read()
body = ''.join('                                <exclude>%s</exclude>\n' % e for e in excl)
pom = re.sub(r'(<!-- NOT-YET-BEGIN -->\n).*?( *<!-- NOT-YET-END -->)',
             lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d files in the build, %d not yet' % (len(allf) - len(excl), len(excl)))
