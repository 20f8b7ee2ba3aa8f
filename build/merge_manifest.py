"""Merges the SDK's manifest and the libraries' manifests into the host app's (called by build/prepare.sh).

usage: merge_manifest.py host.xml sdk.xml out.xml [library.xml ...]
The host's manifest is the base. The SDK's uses-sdk, permissions and application children are added;
a component both declare keeps the host's attributes and gets the SDK's missing attributes and children.
Each library (an AAR's manifest) adds its permissions and its application children that the result does not
declare yet, as a host app's manifest merger would: ${applicationId} is the host's package, a name starting
with "." is completed with the library's package, and tools: attributes are dropped.
"""
import sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = '{http://schemas.android.com/tools}'
NAME = '{%s}name' % ANDROID


def same(parent, child):
    return [c for c in parent if c.tag == child.tag and c.get(NAME) == child.get(NAME)]


def library(root, app, path, package):
    lib = ET.parse(path).getroot()
    lib_package = lib.get('package')

    def fill(element):
        for key, value in list(element.attrib.items()):
            if key.startswith(TOOLS):
                del element.attrib[key]
                continue
            value = value.replace('${applicationId}', package)
            if key == NAME and value.startswith('.') and element.tag in ('activity', 'service', 'receiver', 'provider'):
                value = lib_package + value
            element.set(key, value)
        for sub in element:
            fill(sub)
        return element

    for child in lib:
        if child.tag in ('uses-permission', 'permission') and not same(root, child):
            root.insert(0, fill(child))
    for child in lib.findall('application/*'):
        child = fill(child)
        if not same(app, child):
            app.append(child)


def main(host_path, sdk_path, out_path, *libraries):
    ET.register_namespace('android', ANDROID)
    host, sdk = ET.parse(host_path), ET.parse(sdk_path)
    root, app = host.getroot(), host.getroot().find('application')
    for child in sdk.getroot():
        if child.tag == 'application':
            continue
        if not same(root, child):
            root.insert(0, child)
    for child in sdk.getroot().find('application'):
        found = same(app, child)
        if not found:
            app.append(child)
            continue
        for key, value in child.attrib.items():
            found[0].attrib.setdefault(key, value)
        found[0].extend(list(child))
    for path in libraries:
        library(root, app, path, root.get('package'))
    host.write(out_path, encoding='utf-8', xml_declaration=True)


if __name__ == '__main__':
    main(*sys.argv[1:])
