package lantanor.ganjineh;

/** The about screen's module: the other modules only declare a field of it. */
public class about {
}
