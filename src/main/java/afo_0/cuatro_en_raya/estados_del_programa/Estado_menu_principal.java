/*
 * Animated main menu: red and yellow pieces are launched from the bottom corners into a Box2D
 * world, while a wavy two-colour title and scrolling credits are drawn over them. update advances
 * the shared clock, culls and spawns pieces and steps the world; draw renders pieces, then title,
 * then credits, all timed by contador.
 */
package afo_0.cuatro_en_raya.estados_del_programa;

import afo_0.cuatro_en_raya.controladores.Controlador_estados;
import afo_0.cuatro_en_raya.controladores.Var;
import afo_0.cuatro_en_raya.entidades.Ficha;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class Estado_menu_principal extends Estado_base{

	/**
	 * Animation clock that grows by 13 per second and drives the title waves, credit scroll and
	 * colour cycling.
	 */
	private float contador = 0;
	private float contaFichas = 0;
	private float escala = 1;

	private Box2DDebugRenderer dr;
	private World mundo;
	
	/**
	 * Camera sized in metres, W/100 by H/100, matching the 100 pixels per metre used when sprites
	 * are drawn.
	 */
	protected OrthographicCamera camaraE;
	
	
	private Array<Ficha> fichas;
	
	
	public Estado_menu_principal(Controlador_estados ce) {

		super(ce);

		cm.setMenu(cm.MENU_PRINCIPAL);

		mundo = new World(new Vector2(0, Var.GRAVEDAD[Var.VELOCIDAD_NORMAL]), true);	
		dr = new Box2DDebugRenderer();
		
		camaraE = new OrthographicCamera();
		camaraE.setToOrtho(false, W / 100f, H / 100f);	

		fichas = new Array<Ficha>();
		
	}
	
	public void init() {}
	
	public void playMusica() { cs.playMusica("menu"); }

	public void handlerInput() {}

	public void update(float dt) {
		
		contador += 13*dt;
		
		for(Ficha f : fichas) {
			// A piece is culled once its centre is 0.4 m (40 pixels) below the bottom edge, twice
			// its 0.2 m radius, so it is already off screen.
			if(f.getCuerpo().getPosition().y < -0.4f) {
				mundo.destroyBody(f.getCuerpo());
				fichas.removeValue(f, true);
			}
		}
		
		contaFichas += dt;
		// About ten new pieces per second.
		if(contaFichas > 0.1f) {
			contaFichas = 0;
			creaFicha();
		}
		
		// Fixed 1/30 s step whatever dt is, with 8 velocity and 3 position iterations.
		mundo.step(1/30f, 8, 3);
	}

	public void draw() {
		
		for(Ficha f : fichas) f.render(sb);
		
		pintaTitulo();
		pintaCreditos();
	}
	
	private void pintaCreditos() {
		
		float anc = juego.fontCreditos.getBounds(Var.CREDITOS).width;
		float alt = juego.fontCreditos.getBounds(Var.CREDITOS).height;
		// Scrolls 8 pixels per unit of contador and wraps after about W + anc pixels. Example:
		// W=480, anc=200 gives 680/8=85, so desplazamiento runs 0 to 680, from the right edge
		// until the text leaves on the left.
		float desplazamiento = 8 * (contador % ((W + (int)anc) / 8));
		
		// Colour index is (int)contador % 7 + 1, range 1 to 7; for example contador 10.2 gives 3 +
		// 1 = 4.
		juego.fontCreditos.setColor(Var.colores[((int)contador % 7) + 1]);
		
		sb.begin();
		juego.fontCreditos.draw(sb, Var.CREDITOS, W - desplazamiento, 1 + alt);
		sb.end();
		
	}
	
	private void pintaTitulo() {

		
		sb.begin();
		
		float oldscale = escala;
		float xTitulo = 0;
		
		// Calculo la anchura del titulo para centrarlo
		for(int i = 0; i < Var.TITULO.length(); i++) {
			// Letter scale swings between (2-0.5)/4 = 0.375 and (2+0.5)/4 = 0.625, and must match
			// the drawing loop below or the centring is off.
			escala = (2 + MathUtils.sin( (i * 3.14f + contador) * 0.3f ) / 2)/4;
			juego.fontTitulo.setScale(escala);
			final String l = Character.toString(Var.TITULO.charAt(i));
			xTitulo += juego.fontTitulo.getBounds(l).width;
		}
		
		escala = oldscale;
		xTitulo = (W - xTitulo) / 2;
		
		Color[] c = {Color.RED, Color.YELLOW};
		
		int cc1 = 1;
		for(int i = 0; i < Var.TITULO.length(); i++) {
			
			escala = (2 + MathUtils.sin( (i * 3.14f + contador) * 0.3f ) / 2)/4;
			juego.fontTitulo.setScale(escala);
			final String l = Character.toString(Var.TITULO.charAt(i));
			
			// Dark blue shadow drawn first, 2 pixels right and up, its bob 1.6 behind the letter.
			juego.fontTitulo.setColor(Color.toFloatBits(0, 0, 0.6f, 1));
			juego.fontTitulo.draw(
				sb,
				l,
				2 + xTitulo,
				H - 20 + 5 * MathUtils.sin( contador + i - 1.6f ) + 2
			);
			
			juego.fontTitulo.setColor(c[1-cc1]);
			juego.fontTitulo.draw(
				sb,
				l,
				xTitulo,
				H -20 + 5 * MathUtils.sin( contador + i )
			);

			xTitulo += juego.fontTitulo.getBounds(l).width;
			
			// Spaces do not flip the colour, so letters alternate starting with red, since cc1
			// begins at 1.
			if(!l.equals(" ")) cc1 = 1 - cc1;
		}

		
		sb.end();
		
	}

	private void creaFicha() {
		
		// Launch angle is 30 to 75 degrees; on the right side (lado 1) it is mirrored, e.g. PI/6
		// becomes 5PI/6, so the piece starts at x = W/100 m and flies left, and it is yellow.
		float ang = MathUtils.PI / 6 + MathUtils.random(0, MathUtils.PI / 4);
		int lado = MathUtils.random(0, 1);
		float velocidad = MathUtils.random(7f, 7f);
		
		if(lado == 1) ang = MathUtils.PI - ang;
		
		BodyDef db = new BodyDef();
		db.position.set(W * lado / 100f, 0);
		db.type = BodyDef.BodyType.DynamicBody;
		db.linearVelocity.set(new Vector2(
				MathUtils.cos(ang) * velocidad,
				MathUtils.sin(ang) * velocidad
		));
		
		Body cuerpo = mundo.createBody(db);
		
		CircleShape forma = new CircleShape();
		FixtureDef fd = new FixtureDef();
		
		forma.setRadius(0.20f);
		fd.shape = forma;
		
		fd.friction = 0f;
        fd.restitution = 1f;
        fd.density = 0f;
        cuerpo.createFixture(fd);
        forma.dispose();
        
        Ficha fichaNueva = new Ficha(cuerpo, lado == 0 ? Ficha.ROJA : Ficha.AMARILLA);
        
        fichas.add(fichaNueva);
		
	}
	
	public void resize() {}

	public void dispose() {
		mundo.dispose();
		dr.dispose();
	}
	
}
