#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource the project defines under src/main/res
that a given R table (src/main/java/**/R$xxx.java, com/velvara/visitorcomponent/R.java) names is
pinned to the table's number, so aapt gives it the same id."""
import os, re, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java, res = os.path.join(root, 'src/main/java'), os.path.join(root, 'src/main/res')
# anim is left out: its table type 01 would put it before attr, which Debian's aapt refuses ("First type is not attr!").
PINNED = {'array', 'attr', 'color', 'dimen', 'drawable', 'id', 'integer', 'interpolator', 'layout',
          'mipmap', 'raw', 'string', 'style', 'bool', 'menu', 'xml', 'plurals'}

tables = {}
def take(kind, text):
    if kind not in PINNED:
        return
    for name, value in re.findall(r'static final int (\w+) = (-?\d+|0x[0-9a-fA-F]+);', text):
        tables.setdefault(kind, {})[name] = int(value, 0)

for d, _, files in os.walk(java):
    for f in files:
        m = re.match(r'R\$(\w+)\.java$', f)
        if m:
            take(m.group(1), open(os.path.join(d, f), encoding='utf-8').read())
        elif f == 'R.java':
            text = open(os.path.join(d, f), encoding='utf-8').read()
            for kind, body in re.findall(r'class (\w+) \{(.*?)\n    \}', text, re.S):
                take(kind, body)

defined = set()
ARRAYS = {'string-array': 'array', 'integer-array': 'array', 'array': 'array'}
for d, _, files in os.walk(res):
    folder = os.path.basename(d).split('-')[0]
    for f in files:
        path = os.path.join(d, f)
        if folder == 'values':
            if f == 'public.xml':
                continue
            text = open(path, encoding='utf-8').read()
            for tag, name in re.findall(r'<(string-array|integer-array|array|string|color|dimen|style|integer|bool|attr|plurals)\s[^>]*?name="([^"]+)"', text):
                defined.add((ARRAYS.get(tag, tag), name))
            for name in re.findall(r'<item\s[^>]*?type="id"[^>]*?name="([^"]+)"', text) + re.findall(r'<item\s[^>]*?name="([^"]+)"[^>]*?type="id"', text):
                defined.add(('id', name))
        else:
            defined.add((folder, f.split('.')[0]))
            if f.endswith('.xml'):
                for name in re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()):
                    defined.add(('id', name))

lines = []
for kind, name in sorted(defined):
    value = tables.get(kind, {}).get(name.replace('.', '_'))
    if value is not None:
        lines.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}" />')
out = os.path.join(res, 'values', 'public.xml')
text = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Made by app/pin_ids.py: keeps the ids that the given R tables hold. -->\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n'
if not os.path.exists(out) or open(out, encoding='utf-8').read() != text:
    open(out, 'w', encoding='utf-8').write(text)
