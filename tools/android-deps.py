#!/usr/bin/env python3
"""Makes the project's AAR dependencies usable by Maven.

Maven puts no AAR on a class path, and the POMs of AndroidX name their AAR dependencies as
plain jars. This script resolves the project's dependency tree; for every jar that Maven can't
find it fetches the AAR of the same coordinates, and writes the AAR's classes.jar into the local
repository as that jar. It also unpacks each AAR's res/ and manifest into target/aars/, where
tools/gen-r.sh makes the R classes of the library packages with aapt.
Usage: tools/android-deps.py   (from the project folder; run before mvn, as .ci/run does)
"""
import os, re, subprocess, sys, zipfile, shutil, tempfile
import xml.etree.ElementTree as ET

ET.register_namespace("android", "http://schemas.android.com/apk/res/android")

REPO = os.path.expanduser(os.environ.get("MAVEN_REPO", "~/.m2/repository"))
OUT = os.path.join("target", "aars")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MISSING = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar):([\w.\-]+)")


def mvn(*args):
    return subprocess.run(["mvn", "-B", *args], capture_output=True, text=True)


def local(g, a, v, ext):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.{ext}")


def fetch_aars(coords):
    """Downloads the AARs of coords (a list of (g, a, v)) with one Maven run."""
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in coords)
    pom = ("<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId>"
           f"<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(pom)
        subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                       capture_output=True, text=True)


def keep_res(aar):
    """Unpacks the AAR's res/ and manifest beside it, into <aar>-res/, for the R classes."""
    dest = aar + "-res"
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == "AndroidManifest.xml" or (n.startswith("res/") and not n.endswith("/")):
                z.extract(n, dest)
    os.makedirs(dest, exist_ok=True)


def classes_of(aar, target):
    """Writes the classes.jar of the AAR to target (an empty jar when it has none)."""
    with zipfile.ZipFile(aar) as z:
        data = z.read("classes.jar") if "classes.jar" in z.namelist() else None
    tmp = target + ".tmp"
    if data is None:
        with zipfile.ZipFile(tmp, "w"):
            pass
    else:
        with open(tmp, "wb") as f:
            f.write(data)
    os.replace(tmp, target)


def unpack(g, a, v):
    """Writes the AAR's classes.jar as the artifact's jar; an artifact with no AAR gets an empty jar."""
    aar, jar = local(g, a, v, "aar"), local(g, a, v, "jar")
    os.makedirs(os.path.dirname(jar), exist_ok=True)
    if not os.path.isfile(aar):
        with zipfile.ZipFile(jar, "w"):
            pass
        return
    if not is_aar(aar):  # made into its classes.jar by an earlier run
        shutil.copyfile(aar, jar)
        return
    keep_res(aar)
    classes_of(aar, jar)


def is_aar(path):
    with zipfile.ZipFile(path) as z:
        return "AndroidManifest.xml" in z.namelist()


def jarify(resolved):
    """An AAR that Maven puts on the class path as it is (POMs that name type aar) is replaced in the
    local repository by its classes.jar, after its res/ is kept beside it."""
    for path in resolved:
        if path.endswith(".aar") and os.path.isfile(path) and is_aar(path):
            keep_res(path)
            classes_of(path, path)


def framework_attrs():
    """The attribute names of the framework-res.apk that aapt links against."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", dump))


def aggregate(resolved):
    """Maven leaves artifacts of type aar off the compile class path. Each one on the resolved class
    path gets a jar beside it, and com.lornera:android-aars:1.0 (a POM in the local repository, which
    pom.xml depends on) names those jars, so that javac, kotlinc and the tests see their classes."""
    deps = []
    for path in resolved:
        if not path.endswith(".aar") or not path.startswith(REPO):
            continue
        version_dir = os.path.dirname(path)
        v = os.path.basename(version_dir)
        a = os.path.basename(os.path.dirname(version_dir))
        g = os.path.relpath(os.path.dirname(os.path.dirname(version_dir)), REPO).replace(os.sep, ".")
        jar = local(g, a, v, "jar")
        if not os.path.isfile(jar):
            shutil.copyfile(path, jar)
        deps.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                    "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>"
                    "</exclusions></dependency>")
    folder = os.path.join(REPO, "com", "lornera", "android-aars", "1.0")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "android-aars-1.0.pom"), "w") as f:
        f.write("<project><modelVersion>4.0.0</modelVersion><groupId>com.lornera</groupId>"
                "<artifactId>android-aars</artifactId><version>1.0</version><packaging>pom</packaging>"
                f"<dependencies>{''.join(deps)}</dependencies></project>\n")


def collect_res(resolved):
    """Copies the kept res/ and manifest of each AAR on the class path into target/aars/<name>/,
    the newest version of each, with aapt's <item type="id"> for the <id> tag it can't read."""
    shutil.rmtree(OUT, ignore_errors=True)
    newest = {}
    for path in resolved:
        res = path[:-4] + ".aar-res"
        if os.path.isdir(res):
            version_dir = os.path.dirname(path)
            name = os.path.basename(os.path.dirname(version_dir))
            version = os.path.basename(version_dir)
            key = [int(x) if x.isdigit() else -1 for x in re.split(r"[.\-]", version)]
            if name not in newest or key > newest[name][0]:
                newest[name] = (key, res)
    merged, packages, seen = os.path.join(OUT, "res"), set(), {}
    for name, (_, res) in sorted(newest.items()):
        manifest = os.path.join(res, "AndroidManifest.xml")
        if os.path.isfile(manifest):
            packages.add(ET.parse(manifest).getroot().get("package"))
        for folder, _, files in os.walk(os.path.join(res, "res")):
            kind = os.path.basename(folder)
            if re.search(r"-v(3\d|[4-9]\d)\b", kind):
                continue  # Debian's framework-res predates these platform attributes
            for f in files:
                src = os.path.join(folder, f)
                if kind.startswith("values"):
                    # libraries repeat each other's values: the first definition stands
                    items = seen.setdefault(kind, {})
                    for el in ET.parse(src).getroot():
                        tag = "item:" + el.get("type", "") if el.tag == "item" else el.tag
                        tag = {"item:id": "id"}.get(tag, tag)
                        items.setdefault((tag.split(":")[-1] if tag.startswith("item") else tag,
                                          el.get("name")), el)
                else:
                    dest = os.path.join(merged, kind, f)
                    if not os.path.exists(dest):
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        shutil.copyfile(src, dest)
    framework = framework_attrs()
    for kind, items in seen.items():
        root = ET.Element("resources")
        for el in items.values():
            for attr in list(el):  # platform attributes newer than Debian's framework-res
                name = attr.get("name", "")
                if attr.tag == "attr" and name.startswith("android:") and name[8:] not in framework:
                    el.remove(attr)
            if el.tag == "id":  # aapt reads ids as <item type="id">
                el = ET.Element("item", {"type": "id", "name": el.get("name")})
            root.append(el)
        os.makedirs(os.path.join(merged, kind), exist_ok=True)
        ET.ElementTree(root).write(os.path.join(merged, kind, "libraries.xml"), encoding="utf-8")
    with open(os.path.join(OUT, "packages.txt"), "w") as f:
        f.write("\n".join(sorted(p for p in packages if p)) + "\n")


def main():
    for _ in range(30):
        out = mvn("dependency:build-classpath", "-Dmdep.outputFile=target/classpath.txt",
                  "-Dmdep.includeScope=test", "-Dandroid.aars.bootstrap")
        if out.returncode == 0:
            break
        text = out.stdout + out.stderr
        if "version conflict" in text:
            sys.exit("android-deps: " + text[text.index("Could not resolve version"):][:3000])
        found = set(MISSING.findall(text))
        # a root module of Kotlin multiplatform (packaging aar, no file) gets an empty archive
        for g, a, t, v in found:
            if t == "aar" and not os.path.isfile(local(g, a, v, "aar")):
                fetch_aars([(g, a, v)])
                if not os.path.isfile(local(g, a, v, "aar")):
                    with zipfile.ZipFile(local(g, a, v, "aar"), "w"):
                        pass
        missing = sorted(set((g, a, v) for g, a, t, v in found
                             if t == "jar" and not os.path.isfile(local(g, a, v, "jar"))))
        if not missing and any(t == "aar" for _, _, t, _ in found):
            continue
        if not missing:
            sys.stdout.write(text[-5000:])
            sys.exit("android-deps: the dependencies do not resolve")
        print(f"android-deps: {len(missing)} AARs to make into jars")
        fetch_aars(missing)
        for m in missing:
            unpack(*m)
    else:
        sys.exit("android-deps: gave up")
    with open("target/classpath.txt") as f:
        resolved = f.read().strip().split(os.pathsep)
    jarify(resolved)
    aggregate(resolved)
    collect_res(resolved)
    print(f"android-deps: {len(resolved)} artifacts, AAR resources in {OUT}")


if __name__ == "__main__":
    main()
