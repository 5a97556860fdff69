package unnamed;

public interface ValueMapper extends NodeElement {
    Object map(MapperScope scope, Object value);
}
