#!/usr/bin/env python3
"""Finds the files that compile: builds from scratch, adds every file the compilers report to the
pom's NOT YET COMPILING excludes, and repeats until the build passes.
Usage: python3 tools/stage.py [--reset]   (--reset: start again from an empty list)"""
import re, shutil, subprocess, sys, os
repo = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'); pom = os.path.join(repo, 'pom.xml')
MARK = '<!-- NOT YET COMPILING -->'
def read():
    s = open(pom).read(); a = s.index(MARK) + len(MARK); b = s.index('</excludes>', a)
    return s, a, b, re.findall(r'<exclude>([^<]+)</exclude>', s[a:b])
def write(lst):
    s, a, b, _ = read()
    body = ''.join(f'\n                <exclude>{x}</exclude>' for x in sorted(set(lst)))
    print('excluded now', len(set(lst)), flush=True)
    open(pom, 'w').write(s[:a] + body + '\n              ' + s[b:])
if '--reset' in sys.argv: write([])
it = 0
while True:
    it += 1
    _, _, _, ex = read()
    for d in ('target/classes', 'target/aar'):
        shutil.rmtree(os.path.join(repo, d), ignore_errors=True)
    r = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dmaven.compiler.showWarnings=false'], cwd=repo, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(f'/tmp/stage-{it}.log', 'w').write(log)
    if r.returncode == 0:
        print('OK after', it, 'iterations;', len(ex), 'excluded'); break
    bad = set()
    for line in log.split('\n'):
        if not line.startswith('[ERROR]'): continue  # warnings name files too
        for m in re.finditer(r'(?:file://)?' + re.escape(os.path.join(os.path.abspath(repo), 'target/staged-src/')) + r'([^:\s\[]+\.(?:kt|java))', line):
            bad.add(m.group(1).replace('$', '?'))
    if not bad:
        print('failed without file errors; see /tmp/stage-%d.log' % it); print(log[-3000:]); break
    print('iteration', it, 'new bad', len(bad), flush=True)
    write(ex + sorted(bad))
