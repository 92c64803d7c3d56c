// Stand-in for the Mixin runtime at load time: applies the mod's mixin configs to the built classes; only what this mod's mixins use (@Mixin targets, @Inject at HEAD/RETURN with CallbackInfo and cancellable, mixin fields and private handlers merged into the target).
package net.minecraftforge.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.*;
import java.util.*;
import static org.objectweb.asm.Opcodes.*;

public class MixinWeaver {
 static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo", A = "Lorg/spongepowered/asm/mixin/";
 static Path root;

 /**
  * Unlike the Mixin runtime, which transforms classes as they load, this rewrites the target class
  * files on disk in the directory given as the first argument, for each *.mixins.json found there.
  */
 public static void main(String[] args) throws IOException {
  root = Paths.get(args[0]);
  try (DirectoryStream<Path> ds = Files.newDirectoryStream(root, "*.mixins.json")) {
   for (Path cfg : ds) {
    JsonObject c = json(cfg), maps = new JsonObject();
    if (c.has("refmap") && Files.exists(root.resolve(c.get("refmap").getAsString()))) maps = json(root.resolve(c.get("refmap").getAsString())).getAsJsonObject("mappings");
    for (JsonElement e : c.getAsJsonArray("mixins")) {
     String name = (c.get("package").getAsString() + "." + e.getAsString()).replace('.', '/');
     JsonObject refs = maps.has(name) ? maps.getAsJsonObject(name) : maps.has(name.replace('/', '.')) ? maps.getAsJsonObject(name.replace('/', '.')) : new JsonObject();
     ClassNode m = read(Files.readAllBytes(root.resolve(name + ".class")), null);
     AnnotationNode mx = ann(m.invisibleAnnotations, "Mixin;");
     if (mx == null) mx = ann(m.visibleAnnotations, "Mixin;");
     List<String> targets = new ArrayList<>();
     for (Object t : list(val(mx, "value"))) targets.add(((Type) t).getInternalName());
     for (Object t : list(val(mx, "targets"))) targets.add(((String) t).replace('.', '/'));
     for (String t : targets) weave(name, t, refs);
    }
   }
  }
 }

 static void weave(String name, String target, JsonObject refs) throws IOException {
  Path tf = root.resolve(target + ".class");
  ClassNode t = read(Files.readAllBytes(tf), null), m = read(Files.readAllBytes(root.resolve(name + ".class")), new SimpleRemapper(name, target));
  m.fields.removeIf(f -> ann(f.visibleAnnotations, "Shadow;") != null || ann(f.invisibleAnnotations, "Shadow;") != null);
  m.methods.removeIf(x -> ann(x.visibleAnnotations, "Shadow;") != null || ann(x.invisibleAnnotations, "Shadow;") != null);
  if (m.fields.stream().anyMatch(f -> t.fields.stream().anyMatch(g -> g.name.equals(f.name))) || m.methods.stream().anyMatch(x -> !x.name.startsWith("<") && t.methods.stream().anyMatch(y -> y.name.equals(x.name) && y.desc.equals(x.desc)))) {
   System.out.println("MixinWeaver: " + target + " already has " + name);
   return;
  }
  List<MethodNode> own = new ArrayList<>(t.methods);
  for (FieldNode f : m.fields) { f.visibleAnnotations = f.invisibleAnnotations = null; t.fields.add(f); }
  for (MethodNode x : m.methods) {
   if (x.name.equals("<init>")) {
    AbstractInsnNode s = superCall(x);
    Map<LabelNode, LabelNode> lm = new HashMap<>();
    for (AbstractInsnNode i : x.instructions) if (i instanceof LabelNode l) lm.put(l, new LabelNode());
    for (MethodNode y : own) {
     AbstractInsnNode ts = y.name.equals("<init>") ? superCall(y) : null;
     if (ts == null || !((MethodInsnNode) ts).owner.equals(t.superName)) continue;
     InsnList l = new InsnList();
     for (AbstractInsnNode i = s.getNext(); i != null; i = i.getNext()) if (i.getOpcode() != RETURN && !(i instanceof LineNumberNode) && !(i instanceof FrameNode)) l.add(i.clone(lm));
     y.instructions.insert(ts, l);
    }
    continue;
   }
   // The mixin's static initializer is dropped rather than merged into the target's as Mixin does,
   // so static fields it adds get no initializer code.
   if (x.name.equals("<clinit>")) continue;
   AnnotationNode inj = ann(x.invisibleAnnotations, "injection/Inject;");
   if (inj == null) inj = ann(x.visibleAnnotations, "injection/Inject;");
   x.visibleAnnotations = x.invisibleAnnotations = null;
   x.visibleParameterAnnotations = x.invisibleParameterAnnotations = null;
   // Handlers keep their own names in the target, where Mixin renames merged handler methods; a
   // name clash with the target instead makes the whole mixin be skipped above.
   t.methods.add(x);
   if (inj == null) continue;
   boolean cancel = Boolean.TRUE.equals(val(inj, "cancellable"));
   for (Object ref : list(val(inj, "method"))) {
    String r = refs.has((String) ref) ? refs.get((String) ref).getAsString() : (String) ref;
    if (r.startsWith("L") && r.contains(";")) r = r.substring(r.indexOf(';') + 1);
    int p = r.indexOf('(');
    String mn = p < 0 ? r : r.substring(0, p), md = p < 0 ? null : r.substring(p);
    boolean hit = false;
    for (MethodNode y : own) {
     if (!y.name.equals(mn) || md != null && !y.desc.equals(md)) continue;
     hit = true;
     for (Object at : list(val(inj, "at"))) {
      String where = (String) val((AnnotationNode) at, "value");
      // RETURN matches only the void RETURN opcode, so a method that returns a value gets no call
      // at all, unlike Mixin, whose RETURN point covers every return instruction.
      if (where.equals("HEAD")) y.instructions.insert(call(t, y, x, cancel));
      else if (where.equals("RETURN")) { for (AbstractInsnNode i : y.instructions.toArray()) if (i.getOpcode() == RETURN) y.instructions.insertBefore(i, call(t, y, x, false)); }
      else throw new IllegalStateException("MixinWeaver: unsupported @At(\"" + where + "\") in " + name);
     }
    }
    if (!hit) throw new IllegalStateException("MixinWeaver: no target " + ref + " (" + r + ") in " + target + " for " + name);
   }
  }
  ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
   @Override protected String getCommonSuperClass(String a, String b) {
    List<String> sa = supers(a);
    for (String s : supers(b)) if (sa.contains(s)) return s;
    return "java/lang/Object";
   }
  };
  t.accept(w);
  Files.write(tf, w.toByteArray());
  System.out.println("MixinWeaver: wove " + name + " into " + target);
 }

 static InsnList call(ClassNode t, MethodNode y, MethodNode h, boolean cancel) {
  InsnList l = new InsnList();
  int ci = y.maxLocals++, slot = (y.access & ACC_STATIC) != 0 ? 0 : 1;
  l.add(new TypeInsnNode(NEW, CI));
  l.add(new InsnNode(DUP));
  l.add(new LdcInsnNode(y.name));
  l.add(new InsnNode(cancel ? ICONST_1 : ICONST_0));
  l.add(new MethodInsnNode(INVOKESPECIAL, CI, "<init>", "(Ljava/lang/String;Z)V", false));
  l.add(new VarInsnNode(ASTORE, ci));
  boolean st = (h.access & ACC_STATIC) != 0;
  if (!st) l.add(new VarInsnNode(ALOAD, 0));
  Type[] ha = Type.getArgumentTypes(h.desc), ta = Type.getArgumentTypes(y.desc);
  for (int k = 0; k < ha.length - 1; k++) { l.add(new VarInsnNode(ta[k].getOpcode(ILOAD), slot)); slot += ta[k].getSize(); }
  l.add(new VarInsnNode(ALOAD, ci));
  l.add(new MethodInsnNode(st ? INVOKESTATIC : (h.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL, t.name, h.name, h.desc, false));
  if (cancel) {
   LabelNode go = new LabelNode();
   l.add(new VarInsnNode(ALOAD, ci));
   l.add(new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z", false));
   l.add(new JumpInsnNode(IFEQ, go));
   l.add(new InsnNode(RETURN));
   l.add(go);
  }
  return l;
 }

 static AbstractInsnNode superCall(MethodNode x) {
  int news = 0;
  for (AbstractInsnNode i : x.instructions) {
   if (i.getOpcode() == NEW) news++;
   else if (i.getOpcode() == INVOKESPECIAL && ((MethodInsnNode) i).name.equals("<init>") && news-- == 0) return i;
  }
  return null;
 }

 static List<String> supers(String n) {
  List<String> l = new ArrayList<>();
  while (n != null) {
   ClassReader r = reader(n);
   if (r == null || (r.getAccess() & ACC_INTERFACE) != 0) break;
   l.add(n);
   n = r.getSuperName();
  }
  l.add("java/lang/Object");
  return l;
 }

 static ClassReader reader(String n) {
  try {
   Path p = root.resolve(n + ".class");
   if (Files.exists(p)) return new ClassReader(Files.readAllBytes(p));
   try (InputStream in = MixinWeaver.class.getClassLoader().getResourceAsStream(n + ".class")) { return in == null ? null : new ClassReader(in); }
  } catch (IOException e) { return null; }
 }

 static ClassNode read(byte[] b, SimpleRemapper rm) {
  ClassNode n = new ClassNode();
  new ClassReader(b).accept(rm == null ? n : new ClassRemapper(n, rm), ClassReader.SKIP_FRAMES);
  return n;
 }

 static JsonObject json(Path p) throws IOException { return new JsonParser().parse(Files.readString(p)).getAsJsonObject(); }

 static AnnotationNode ann(List<AnnotationNode> l, String d) {
  if (l != null) for (AnnotationNode a : l) if (a.desc.equals(A + d)) return a;
  return null;
 }

 static Object val(AnnotationNode a, String k) {
  if (a != null && a.values != null) for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(k)) return a.values.get(i + 1);
  return null;
 }

 static List<?> list(Object o) { return o == null ? List.of() : o instanceof List<?> l ? l : List.of(o); }
}
