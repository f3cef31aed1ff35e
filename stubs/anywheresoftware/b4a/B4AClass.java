// Stand-in for the B4X runtime library that the generated files import: the base of a class
// module, whose instance keeps its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
