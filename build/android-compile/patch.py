"""Writes the classes of android-all that carry android.annotation.Nullable/NonNull, with those two
annotations renamed, into the folder given (called by build/android-compile/pom.xml), with the rest of
their top-level class's nest (Kotlin looks for nested classes beside their outer class).

usage: patch.py android-all.jar out-folder
The SDK's code was written against the SDK's android.jar, whose nullability annotations Kotlin only
warns about; android-all's are strict for Kotlin 1.3. Renamed, Kotlin ignores them, as with android.jar.
Only the compile class path gets these classes; tests run on Robolectric's own android-all.
"""
import os
import sys
import zipfile

RENAMES = [(b'Landroid/annotation/Nullable;', b'Landroid/annotation/Nullablz;'),
           (b'Landroid/annotation/NonNull;', b'Landroid/annotation/NonNulz;')]


def main(jar, out):
    with zipfile.ZipFile(jar) as z:
        classes = [name for name in z.namelist() if name.endswith('.class')]
        patched, nests = {}, set()
        for name in classes:
            data = z.read(name)
            new_data = data
            for old, new in RENAMES:
                new_data = new_data.replace(old, new)
            if new_data != data:
                patched[name] = new_data
                nests.add(name.split('$')[0].replace('.class', ''))
        for name in classes:
            if name.split('$')[0].replace('.class', '') in nests:
                path = os.path.join(out, name)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(patched.get(name) or z.read(name))


if __name__ == '__main__':
    main(*sys.argv[1:])
