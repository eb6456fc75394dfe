// Runs inside Maven (gmavenplus-plugin, goal "execute", phase generate-sources; that goal
// resolves test-scope dependencies first, so project.artifacts is complete here).
//  1. every resolved AAR (direct or transitive) is unzipped once into target/aars/<g>-<a>-<v>/
//  2. the AAR artifact is re-pointed at its classes.jar and flagged "added to class path":
//     kotlin-maven-plugin, maven-compiler-plugin and surefire all read project.artifacts,
//     so the jars land on the compile and test class paths with the AAR's own scope.
//     libs/*.jar inside an AAR are added as extra artifacts with the same scope.
//  3. aapt2 compiles src/main/res + every non-test AAR's res, links them (and src/main/assets) into target/app-resources.ap_
//     with the ids of the committed R$*.java files kept (--stable-ids), and R.java is written for the
//     app package, every library package and every other own R package the code imports.
//  4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where
//     the resource apk and the manifest are (binary resources mode).
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')
aarRoot.mkdirs()

def classpathHandler = new DefaultArtifactHandler('aar')
classpathHandler.extension = 'aar'
classpathHandler.language = 'java'
classpathHandler.addedToClasspath = true

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory) return
            File f = new File(dir, e.name)
            if (!f.canonicalPath.startsWith(dir.canonicalPath)) return
            f.parentFile.mkdirs()
            f.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}

// AARs built against the old support library (SmartRefreshLayout's) are rewritten to AndroidX once at
// unpack time, as the Android build's jetifier does, for the classes they use
def supportToAndroidx = [
    'android/support/annotation/'                 : 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout'  : 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat'    : 'androidx/core/content/ContextCompat',
    'android/support/v4/view/ViewPager'           : 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/'                    : 'androidx/core/view/',
    'android/support/v4/widget/NestedScrollView'  : 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView'      : 'androidx/recyclerview/widget/RecyclerView',
]
def jetifier = new org.objectweb.asm.commons.Remapper() {
    @Override String map(String name) {
        def e = supportToAndroidx.find { name.startsWith(it.key) }
        e ? e.value + name.substring(e.key.length()) : name
    }
}
def jetify = { File jar ->
    File out = new File(jar.parentFile, 'classes-jetified.jar')
    boolean changed = false
    new ZipFile(jar).withCloseable { z ->
        new java.util.zip.ZipOutputStream(new FileOutputStream(out)).withCloseable { zo ->
            z.entries().each { e ->
                byte[] b = z.getInputStream(e).bytes
                if (e.name.endsWith('.class') && new String(b, 'ISO-8859-1').contains('android/support/')) {
                    def w = new org.objectweb.asm.ClassWriter(0)
                    new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.commons.ClassRemapper(w, jetifier), 0)
                    b = w.toByteArray(); changed = true
                }
                zo.putNextEntry(new java.util.zip.ZipEntry(e.name)); zo.write(b); zo.closeEntry()
            }
        }
    }
    if (changed) { jar.delete(); out.renameTo(jar) } else out.delete()
}

def resLibs = []           // [resDir, package] for aapt, in Maven's resolution order
def extras = []
long t0 = System.currentTimeMillis()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    File stamp = new File(dir, '.unpacked')
    File aarFile = a.file
    if (aarFile.name.endsWith('.jar')) {          // already rewired in this JVM (e.g. mvnd)
        aarFile = new File(stamp.text.trim())
    }
    if (!stamp.exists() || stamp.lastModified() < aarFile.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(aarFile, dir)
        if (a.groupId == 'io.github.scwang90' && new File(dir, 'classes.jar').exists()) jetify(new File(dir, 'classes.jar'))
                stamp.text = aarFile.path
    }
    File classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {                       // an AAR without code: give it an empty jar
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = classpathHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + j.name, a.versionRange,
                a.scope, 'jar', null, classpathHandler)
        x.file = j
        extras << x
    }
    if (a.scope != 'test') {
        File res = new File(dir, 'res')
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/
        String pkg = m.find() ? m.group(1) : null
        if (res.isDirectory() && res.list().length > 0 || pkg) {
            resLibs << [res: res, pkg: pkg]
        }
    }
}
project.artifacts.addAll(extras)
log.info("android.groovy: ${project.artifacts.count { it.type == 'aar' }} AARs rewired to classes.jar (+${extras.size()} libs jars) in ${System.currentTimeMillis() - t0} ms")

// ---- aapt2 ---------------------------------------------------------------------------
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def prop = { String k -> project.properties[k] ?: session.userProperties[k] }
File appRes = new File(project.basedir, 'src/main/res')
File javaSrc = new File(project.basedir, 'src/main/java')
File genDir = new File(target, 'generated-sources/aapt')
File apk = new File(target, 'app-resources.ap_')
File work = new File(target, 'aapt2'); work.mkdirs()
String aapt2 = project.properties['android.aapt2'] ?: '/usr/lib/android-sdk/build-tools/debian/aapt2'
String frameworkRes = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
String appPkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }

def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    String out = p.inputStream.text
    int rc = p.waitFor()
    if (out.trim()) log.info(out.readLines().take(200).join('\n'))
    if (rc != 0) throw new RuntimeException("aapt2 failed (exit $rc): ${cmd.take(4).join(' ')} ...")
}

// the committed R$<type>.java files hold the ids the code was built with: they become --stable-ids
// (com.meta.box first; another package's id is kept where neither its name nor its value is taken)
File stable = new File(work, 'stable-ids.txt')
Map<String, String> ids = [:]
Set<String> used = new HashSet<>()
def rFiles = []
javaSrc.eachFileRecurse(groovy.io.FileType.FILES) { f -> if (f.name ==~ /R\$\w+\.java/) rFiles << f }
rFiles.sort { it.path.contains('/com/meta/box/R$') ? 0 : 1 }.each { f ->
    String type = (f.name =~ /R\$(\w+)\.java/)[0][1]
    if (type == 'styleable') return
    (f.text =~ /(?m)^\s*public static int (\w+) = (0x[0-9a-fA-F]+|\d+);/).each { m ->
        long v = m[2].startsWith('0x') ? Long.parseLong(m[2].substring(2), 16) : Long.parseLong(m[2])
        String key = "$type/${m[1]}", hex = String.format('0x%08x', v)
        if (!ids.containsKey(key) && used.add(hex)) ids[key] = hex
    }
}
// an attr that R$attr lacks (a library's, or one the committed files left out) takes its id from the
// committed R$styleable arrays, so those arrays keep their order: Foo_bar = i names the attr at Foo[i]
rFiles.findAll { it.path.contains('/com/meta/box/R$styleable') }.each { f ->
    String t = f.text
    Map<String, List<Long>> arrays = [:]
    (t =~ /public static int\[\] (\w+) = \{([^}]*)\}/).each { m -> arrays[m[1]] = m[2].split(',')*.trim().findAll { it }.collect { Long.decode(it) } }
    (t =~ /(?m)^\s*public static int (\w+)(?: = (\d+))?;/).each { m ->
        String arr = arrays.keySet().findAll { m[1].startsWith(it + '_') }.max { it.length() }
        if (!arr) return
        int i = m[2] ? m[2] as int : 0
        List<Long> vs = arrays[arr]
        if (i >= vs.size() || (vs[i] >> 24) != 0x7f) return
        String key = "attr/${m[1].substring(arr.length() + 1)}", hex = String.format('0x%08x', vs[i])
        if (!ids.containsKey(key) && used.add(hex)) ids[key] = hex
    }
}
// R names a style Theme.Foo as Theme_Foo: the stable id goes under the name the res defines
Map<String, String> dotted = [:]
appRes.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
        (f.text =~ /<style\s+name="([^"]*\.[^"]*)"/).each { m -> dotted["style/${m[1].replace('.', '_')}".toString()] = "style/${m[1]}".toString() }
}
stable.text = ids.collect { k, v -> "${appPkg}:${dotted[k] ?: k} = ${v}" }.join('\n') + '\n'

long newest = ([manifest.lastModified(), stable.lastModified()] + resLibs.collect { new File(it.res.parentFile, '.unpacked').lastModified() }).max()
appRes.eachFileRecurse { if (it.lastModified() > newest) newest = it.lastModified() }
File appAssets = new File(project.basedir, 'src/main/assets')
if (appAssets.isDirectory()) appAssets.eachFileRecurse { if (it.lastModified() > newest) newest = it.lastModified() }

if (!(prop('android.res.keep') && apk.exists()) && (!apk.exists() || apk.lastModified() < newest || !genDir.exists())) {
    long t1 = System.currentTimeMillis()
    genDir.deleteDir(); genDir.mkdirs()
    List<File> flats = []
    resLibs.findAll { it.res.isDirectory() && it.res.list().length > 0 }.each { lib ->
        File flat = new File(lib.res.parentFile, 'res.flata')
        if (!flat.exists()) run([aapt2, 'compile', '--dir', lib.res.path, '-o', flat.path])
        flats << flat
    }
    File appFlat = new File(work, 'app.flata'); appFlat.delete()
    run([aapt2, 'compile', '--dir', appRes.path, '-o', appFlat.path])
    File rTxt = new File(work, 'R.txt')
    def cmd = [aapt2, 'link', '-o', apk.path, '--manifest', manifest.path, '-I', frameworkRes,
               '--java', genDir.path, '--non-final-ids', '--auto-add-overlay', '--no-version-vectors',
               '--stable-ids', stable.path, '--output-text-symbols', rTxt.path]
    flats.each { cmd += ['-R', it.path] }
    cmd += ['-R', appFlat.path]
    if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
    new File(target, 'aapt2-command.txt').text = cmd.join(' \\\n  ') + '\n'
    run(cmd)
    // R classes of the other packages from the app's R.txt: a library's get the symbols its own R.txt
    // lists (as AGP does); the project's own other R packages get the symbols their code names (and their committed R$*.java files give)
    Map<String, String> sym = [:]      // "type name" -> full R.txt line
    rTxt.eachLine { l -> def q = l.split(' ', 4); if (q.length == 4) sym[q[1] + ' ' + q[2]] = l }
    Map<String, Set<String>> pkgKeys = [:]
    resLibs.findAll { it.pkg && it.pkg != appPkg }.each { lib ->
        Set<String> keys = pkgKeys.computeIfAbsent(lib.pkg) { new LinkedHashSet<>() }
        File rt = new File(lib.res.parentFile, 'R.txt')
        if (rt.exists()) rt.eachLine { l -> def q = l.split(' ', 4); if (q.length == 4) keys << (q[1] + ' ' + q[2]) }
    }
    Set<String> named = new HashSet<>()
    List<File> roots = [javaSrc, new File(project.basedir, 'stubs')]
    roots.findAll { it.isDirectory() }.each { root -> root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.name.endsWith('.kt') || f.name.endsWith('.java')) (f.text =~ /\bR\.(\w+)\.(\w+)/).each { m -> named << (m[1] + ' ' + m[2]) }
    } }
    (project.properties['android.own.packages'] ?: '').split(/[\s,]+/).findAll { it && it != appPkg }.each { pkg ->
        Set<String> keys = pkgKeys.computeIfAbsent(pkg) { new LinkedHashSet<>() }
        sym.keySet().each { k -> if (named.contains(k) || (k.startsWith('styleable ') && named.any { n -> n.startsWith(k + '_') || k.startsWith(n + '_') })) keys << k }
        // and every name its committed R$<type>.java files give (an outside ad SDK's adapter lists that SDK's own names)
        rFiles.findAll { it.parent == new File(javaSrc, pkg.replace('.', '/')).path && !it.name.contains('styleable') }.each { f ->
            String type = (f.name =~ /R\$(\w+)\.java/)[0][1]
            (f.text =~ /(?m)^\s*public static int (\w+) =/).each { m -> keys << (type + ' ' + m[1]) }
        }
    }
    pkgKeys.each { pkg, keys ->
        def byType = new TreeMap<String, List<String>>()
        keys.each { k -> String l = sym[k]; if (l) { def q = l.split(' ', 4); byType.computeIfAbsent(q[1]) { [] } << "    public static ${q[0]} ${q[2]} = ${q[3]};".toString() } }
        File rOut = new File(genDir, pkg.replace('.', '/') + '/R.java'); rOut.parentFile.mkdirs()
        rOut.withWriter('UTF-8') { w ->
            w << "package ${pkg};\n\n/** Generated from the app's R.txt. */\npublic final class R {\n"
            byType.each { t, ls -> w << "  public static final class ${t} {\n"; ls.each { w << '  ' << it << '\n' }; w << '  }\n' }
            w << '}\n'
        }
    }
    log.info("android.groovy: aapt2 linked ${flats.size()} libraries + app res, R.java for ${pkgKeys.size() + 1} packages in ${System.currentTimeMillis() - t1} ms")
} else {
    log.info('android.groovy: resources up to date')
}
project.addCompileSourceRoot(genDir.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)

// ---- Robolectric (binary resources): com/android/tools/test_config.properties ---------
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPkg}
"""

// the compile class path, for build/gaps.sh
new File(target, 'classpath.txt').text = project.artifacts.findAll { it.scope != 'test' && it.file }*.file*.path.join(':')
if (project.properties['android.with.pending']) project.addCompileSourceRoot(new File(project.basedir, 'src/pending/java').path)
